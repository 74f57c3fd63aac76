/*
 * Searches the guild income log between two chosen dates, optionally for one member id. The start
 * and end Calendars are the single source of the range: the date pickers change them, showDates
 * prints them, and search converts them to Unix seconds. Results replace the adapter's list in
 * place.
 */
package com.zaldavex.voice.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.ToastUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.IncomeLogAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.SelectIncomeLogModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Guild income log between two dates, optionally for one member id.
 */
public class CuckooSelectIncomeLogActivity extends BaseActivity {
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;
    @BindView(R.id.et_id)
    EditText et_id;

    /**
     * Backing list of the adapter, refilled on each successful search.
     */
    private final List<SelectIncomeLogModel> logs = new ArrayList<>();
    private IncomeLogAdapter adapter;
    /**
     * Both Calendars start at the current moment; initView moves them and the pickers change only
     * their dates.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_select_income_log;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // The default range runs from seven days back to tomorrow at the current time of day;
        // opened on the 10th at 14:00 it covers the 3rd at 14:00 to the 11th at 14:00.
        start.add(Calendar.DAY_OF_MONTH, -7);
        end.add(Calendar.DAY_OF_MONTH, 1);
        showDates();
        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeLogAdapter(logs);
        rv_content_list.setAdapter(adapter);
    }

    /**
     * Nothing loads on open; results appear only after submit.
     */
    @Override
    protected void initData() {
    }

    private void showDates() {
        // Only the date is shown, even though each Calendar also holds a time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tv_start_time.setText(format.format(start.getTime()));
        tv_end_time.setText(format.format(end.getTime()));
    }

    private void pickDate(Calendar date) {
        // set(y, m, d) replaces the date and keeps the time of day; both DatePicker and Calendar
        // count months from 0, so m passes through unchanged.
        new DatePickerDialog(this, (view, y, m, d) -> {
            date.set(y, m, d);
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start_time:
                pickDate(start);
                break;
            case R.id.ll_end_time:
                pickDate(end);
                break;
            case R.id.btn_submit:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // Milliseconds are divided by 1000 to get Unix seconds; an empty id after trim means no
        // member filter; only page 1 is requested.
        Api.doSelectIncomeLog(userId, token, start.getTimeInMillis() / 1000, end.getTimeInMillis() / 1000, et_id.getText().toString().trim(), 1, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooSelectIncomeLogActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // A failed search shows msg and keeps the previous results.
                if (reply.getIntValue("code") != 1) {
                    ToastUtils.showShort(reply.getString("msg"));
                    return;
                }
                logs.clear();
                logs.addAll(JSON.parseObject(reply.getString("list"), new TypeReference<List<SelectIncomeLogModel>>() {
                }, Feature.SupportNonPublicField));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
