/*
 * Lets the user pick a birth date, shows the matching star sign, and saves both to the server.
 * initView reads the cached user profile, seeds a Calendar from its stored birthday or today, and
 * starts the DatePicker with this activity as listener. Each picker change rewrites the birthday
 * string and sign through onDateChanged. The top-bar save button reaches initComponents, which
 * closes at once if the birthday is unchanged and otherwise uploads the profile. The inherited
 * userId and token are filled in initView, before any save can happen.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.user.UserInfoCache;
import com.zaldavex.voice.json.jsonmodle.UserData;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.Call;

/**
 * 修改生日
 */
public class EditBirthdayActivity extends BaseActivity implements DatePicker.OnDateChangedListener {


    /**
     * Starting date for the picker; it stays at the current time when the saved birthday is empty
     * or fails to parse.
     */
    Calendar calendar;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.data_picker)
    DatePicker datePicker;

    private int year;//定义一个int型的年
    private int month;//定义一个int型的月
    private int day;// 定义一个int型的日

    /**
     * Kept as yyyy-MM-dd text. It starts as the cached value, is replaced on each picker change,
     * and is what save compares and uploads.
     */
    private String birthday;// 定义一个String类型生日变量
    private String constellation;
    private UserData userData;
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_birthday;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        // 状态栏使用深色文字和图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initView() {
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        userData = UserInfoCache.getInstance().loadUserInfo();
        constellation = userData.getConstellation();
        tvConstellation.setText(constellation);
        birthday = userData.getBirthday();
        calendar = Calendar.getInstance();
        // An empty or unparseable birthday leaves the calendar at today. Calendar months are
        // 0-based, so the sign lookup below adds 1.
        if (!TextUtils.isEmpty(birthday) && parseDate(birthday, dateFormat) != null) {
            Date date = parseDate(birthday, dateFormat);
            calendar.setTime(date);
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        constellation = getConstellationName(month + 1, day);
        tvConstellation.setText(constellation);

        datePicker.init(year, month, day, this);
        // Capping the picker at the current moment keeps a birthday from falling in the future.
        long time = new Date().getTime();
        datePicker.setMaxDate(time);
    }

    @Override
    protected void initEvents() {
        getTopBar().setBackgroundResource(R.color.white);
        getTopBar().setTitle("星座及出生日期").setTextColor(getContext().getResources().getColor(R.color.gray_black));
        // The save button's id routes its click through onClick to initComponents.
        Button saveBtn = getTopBar().addRightTextButton(getString(R.string.save), R.id.redact_savebtn);
        saveBtn.setTextColor(Color.parseColor("#918DFE"));
        saveBtn.setOnClickListener(this);
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }


    @Override
    protected Context getContext() {
        return EditBirthdayActivity.this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.redact_backbtn:
                finish();
                break;
            case R.id.redact_savebtn:
                initComponents();
                break;
        }

    }


    private void initComponents() {
        // An unchanged birthday skips the request and just closes the screen.
        if (userData.getBirthday().equals(birthday)) {
            finish();
            return;
        }
        // Labels go up empty and the second profile argument is null. Nickname, sex, sign text and
        // city are resent from the cached profile, and only the star sign and birthday come from
        // this screen.
        ArrayList<String> label = new ArrayList<String>();
        showLoading(getString(R.string.loading_upload_data));
        Api.saveUserDataAtCompile(
                userId, token,
                userData.getUser_nickname(), null,
                userData.getSex(), label,
                userData.getSign(), constellation,
                userData.getCity(), birthday, new JsonCallback(){
                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The screen closes only on success. On error or a failure code the loading
                        // dialog goes away and the picker stays open; a failure code shows the
                        // server's message.
                        dismissLoading();
                        JsonRequestBase request = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        if (request.getCode() == 1) {
                            finish();
                        } else {
                            toast(request.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // monthOfYear is 0-based. For example, 2000, 2, 5 gives monthsss 3 and the string
        // 2000-03-05, with any single-digit month or day padded with a 0.
        int monthsss = monthOfYear + 1;
        birthday = year + "-" + (monthsss > 9 ? String.valueOf(monthsss) : "0" + monthsss) + "-" + (dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth);
        constellation = getConstellationName(monthsss, dayOfMonth);
        tvConstellation.setText(constellation);
    }

    /**
     * Maps a 1-based month and a day to a sign. A day before that month's cut-off in DayArr
     * belongs to the previous sign, so the index is month or month - 1. For example, 1/10 gives
     * index 0 and 12/25 gives index 12, and both entries hold the same sign. The method also
     * writes the result into tvConstellation.
     */
    private String getConstellationName(int month, int day) {
        String[] starArr = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

        // Entry i is the first day of the later sign in month i + 1. For example, 3/21 is not
        // below 21, so the index stays 3.
        int[] DayArr = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};// 两个星座分割日
        int index = month;
        // 所查询日期在分割日之前，索引-1，否则不变
        if (day < DayArr[month - 1]) {
            index = index - 1;
        }
        // 返回索引指向的星座string
        tvConstellation.setText(starArr[index]);
        return starArr[index];
    }

    /**
     * 按照指定的formatter格式，把字符串还原成Date对象，解析失败时返回null
     */
    public static Date parseDate(String dateString, DateFormat formatter) {
        // A ParseException is printed and turned into null, which initView checks before using the
        // date.
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
