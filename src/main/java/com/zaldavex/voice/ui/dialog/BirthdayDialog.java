/*
 * Shows a date picker seeded with 1990-01-01 and capped at the current time, and reports the
 * chosen date as a "yyyy-MM-dd" string. show() seeds the picker and registers this class as its
 * change listener. onDateChanged() rewrites the shared birthday field on each change, and the OK
 * button hands that field to the caller's listener. init() must run before show(), because it
 * binds the views that show() uses.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
* 生日选择dialog
* */
public class BirthdayDialog extends BaseDialog2 implements DatePicker.OnDateChangedListener {

    @BindView(R.id.data_picker)
    DatePicker data_picker;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.im_close)
    ImageView im_close;
    /**
     * Holds the string passed to the listener. It starts as the seed date, so pressing OK without
     * touching the picker returns "1990-01-01".
     */
    private String birthday;
    private int year;
    private int month;
    private int day;
    Calendar calendar;
    private OnBirthdaySelectedListener listener;
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    public BirthdayDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        bindViews();
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show(final OnBirthdaySelectedListener listener) {
        super.showDialog();
        this.listener = listener;
        calendar = Calendar.getInstance();

        // The seed date parses, so the calendar is moved to it below; if parsing returned null,
        // the calendar would keep the current date.
        birthday = "1990-01-01";

        if (!TextUtils.isEmpty(birthday) && parseDate(birthday, dateFormat) != null) {
            Date date = parseDate(birthday, dateFormat);
            calendar.setTime(date);
        }

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is the same convention
        // DatePicker.init expects.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        data_picker.init(year, month, day, this);

        long datetime = new Date().getTime();
        // setMaxDate takes epoch milliseconds, so days after today cannot be picked.
        data_picker.setMaxDate(datetime);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the listener gets whatever birthday holds at
                // that moment.
                dialog.dismiss();
                if (listener != null) {
                    listener.onBirthdaySelected(birthday);
                }
            }
        });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String mouth;
        // Zero-pads month and day. For example, 5 March 2000 arrives as monthOfYear 2 and
        // dayOfMonth 5 and becomes "2000-03-05".
        if ((monthOfYear + 1) > 9) {
            mouth = String.valueOf((monthOfYear + 1));
        } else {
            mouth = "0" + (monthOfYear + 1);
        }
        String day;
        if (dayOfMonth > 9) {
            day = String.valueOf(dayOfMonth);
        } else {
            day = "0" + dayOfMonth;
        }
        birthday = year + "-" + mouth + "-" + day;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_birthday;
    }
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(String birthday);
    }
    /**
     * Prints the stack trace and returns null on unparseable input, so every caller must
     * null-check the result.
     */
    public static Date parseDate(String date, DateFormat dateFormat) {
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
