/*
 * Screen for changing a password after an SMS code check, in one of two modes chosen by the
 * "password" extra. With "loginPsd" it uses the mobile passed in, shows it masked and read-only,
 * takes up to 11 text characters, and submits through Api.updatePassword. With any other value the
 * user types the mobile, the new password is at most 6 digits, and Api.updateMoneyPassword is
 * used. Sending a code locks the send button for 60 seconds. Submit checks the inputs, shows
 * loading that every exit path dismisses, and finishes on server code 1.
 */
package com.zaldavex.voice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zaldavex.voice.R
import com.zaldavex.voice.base.BaseActivity
import com.zaldavex.voice.json.JsonRequestUserBase
import com.zaldavex.voice.utils.AppUtils
import com.http.okhttp.api.Api
import com.http.okhttp.api.ApiUtils
import com.http.okhttp.interfaces.JsonCallback
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import okhttp3.Call
import okhttp3.Response

/**
 * 修改密码
 */
class SetPasswordActivity : BaseActivity() {

    private var mobile = ""
    private var password = ""
    private var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)

        // Both extras are required. A missing one throws a NullPointerException from !! before any
        // view is set up.
        mobile = intent.getStringExtra("mobile")!!
        password = intent.getStringExtra("password")!!
        //初始化监听
        findViewById<ImageView>(R.id.left_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)


        if ("loginPsd" == password) {
            // Masks the middle digits by keeping the first three characters and everything from
            // index 7 on, e.g. 12345678901 becomes 123****8901. The mobile needs at least 7
            // characters for these substrings.
            findViewById<EditText>(R.id.et_mobile).setText(
                mobile.substring(0, 3) + "****" + mobile.substring(
                    7,
                    mobile.length
                )
            )
            findViewById<EditText>(R.id.et_mobile).isEnabled = false
            // Login passwords are masked text, capped at 11 characters by the length filter below.
            findViewById<EditText>(R.id.et_new_pwd).inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            val filterArr = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    11
                )
            )
            findViewById<EditText>(R.id.et_new_pwd).filters = filterArr

        } else {
            // Otherwise the user types the number, and the new password is numeric with at most 6
            // digits.
            findViewById<EditText>(R.id.et_mobile).isEnabled = true
            findViewById<EditText>(R.id.et_new_pwd).inputType = InputType.TYPE_CLASS_NUMBER
            val filterArr = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    6
                )
            )
            findViewById<EditText>(R.id.et_new_pwd).filters = filterArr
        }
    }

    override fun getContext(): Context {
        return this
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            //发送验证码
            com.xiaohaitun.voice.R.id.tv_send_code -> {
                // In login mode the code goes to the mobile from the intent, because the field
                // shows only the masked text.
                if ("loginPsd" == password) {
                    sendVerifyCode(mobile)
                } else {
                    sendVerifyCode(
                        findViewById<EditText>(
                            R.id.et_mobile
                        ).text.trim().toString()
                    )
                }
            }
            com.xiaohaitun.voice.R.id.left_back_iv -> {
                finish()
            }
            com.xiaohaitun.voice.R.id.btn_submit -> {
                val verifyCode =
                    findViewById<EditText>(R.id.et_code).text.trim()
                        .toString()
                val newPsd = findViewById<EditText>(R.id.et_new_pwd).text.trim()
                    .toString()

                // Both checks run on trimmed text, so input that is only whitespace is rejected
                // before any loading state is shown.
                if (verifyCode.isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (newPsd.isEmpty()) {
                    ToastUtils.showShort("请输入密码")
                    return
                }

                // Loading is shown before the mobile check, so each early return below must
                // dismiss it again.
                showLoading("正在修改...")
                if ("loginPsd" == password) {
                    if (mobile.isEmpty()) {
                        dismissLoading()
                        ToastUtils.showShort("暂无手机号")
                        return
                    }
                    requestUpdatePassword(mobile, verifyCode, newPsd)
                } else {
                    // Only emptiness is checked here; AppUtils.isValidPhone is applied only in
                    // sendVerifyCode.
                    val phoneNum =
                        findViewById<EditText>(R.id.et_mobile).text.trim()
                            .toString()
                    if (phoneNum.isEmpty()) {
                        dismissLoading()
                        ToastUtils.showShort("暂无手机号")
                        return
                    }
                    requestUpdateMoneyPassword(phoneNum, verifyCode, newPsd)
                }

            }
        }
    }

    /**
     * Loading is dismissed on both success and error. On success the server message is toasted
     * whatever the code, and the screen closes only when the code equals 1.
     */
    private fun requestUpdatePassword(mobile: String, code: String, password: String) {
        Api.updatePassword(
            mobile,
            code,
            password,
            object : JsonCallback() {
                // Each callback supplies this activity as its context.
                override fun getContextToJson(): Context? {
                    return this@SetPasswordActivity.getContext()
                }

                override fun onSuccess(json: String, call: Call, response: Response) {
                    super.onSuccess(json, call, response)
                    dismissLoading()
                    val requestObj = JsonRequestUserBase.getJsonObj(json)
                    val code = requestObj.code
                    if(code==1){
                        finish()
                    }
                    ToastUtils.showShort(requestObj.msg)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dismissLoading()
                }
            }
        )
    }

    /**
     * Same flow as requestUpdatePassword, except that a code of 1 also returns a result to the
     * caller before finishing.
     */
    private fun requestUpdateMoneyPassword(mobile: String, code: String, password: String) {
        Api.updateMoneyPassword(mobile,
            code,
            password,
            object : JsonCallback() {
                override fun getContextToJson(): Context? {
                    return this@SetPasswordActivity.getContext()
                }

                override fun onSuccess(json: String, call: Call, response: Response) {
                    super.onSuccess(json, call, response)
                    dismissLoading()
                    val requestObj = JsonRequestUserBase.getJsonObj(json)
                    if (requestObj.code == 1) {

                        // A new empty Intent replaces the activity's intent and is returned with
                        // the fixed result code, so the caller can tell the change succeeded.
                        intent = Intent()
                        //密码修改成功
                        setResult(1024+7824,intent)
                        finish()
                    }
                    ToastUtils.showShort(requestObj.msg)
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dismissLoading()
                }
            })
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode(mobile: String) {
        //判断手机号格式
        if (AppUtils.isValidPhone(mobile)) {
            // The countdown starts right after this call, whatever the asynchronous response turns
            // out to be.
            requestVerifyCode(mobile)
            //重置控件时间
            findViewById<TextView>(R.id.tv_send_code).isEnabled = false
            // Ticks every second for 60 seconds. onTick shows the remaining whole seconds by
            // integer division, e.g. 42800 ms left displays （42）.
            countDownTimer = object : CountDownTimer(
                60000L,
                1000L
            ) {
                override fun onTick(l: Long) {
                    findViewById<TextView>(R.id.tv_send_code).text = "（" + ((l / 1000).toString() + "）")
                }

                // Restores the label and re-enables the send button once the minute is over.
                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_send_code).text = "发送验证码"
                    findViewById<TextView>(R.id.tv_send_code).setEnabled(true)
                }
            }.start()
        } else {
            // An invalid number neither calls the server nor starts the countdown.
            toast(getString(R.string.mobile_login_mobile_error))
        }
    }

    /**
     * Only success is handled, by toasting the msg field of the response. With no onError override
     * here, errors get only the JsonCallback behavior.
     */
    private fun requestVerifyCode(mobile: String) {
        Api.sendCodeByRegister(
            mobile,
            object : JsonCallback() {
                override fun getContextToJson(): Context? {
                    return this@SetPasswordActivity.getContext()
                }

                override fun onSuccess(json: String, call: Call, response: Response) {
                    super.onSuccess(json, call, response)
                    val result = ApiUtils.getJsonObj(json)
                    toast(result.getString("msg"))
                }
            })
    }


    /**
     * Cancelling the timer keeps onTick and onFinish from touching views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    /**
     * These hooks stay empty, and this screen does its setup in onCreate instead.
     */
    override fun initEvents() {
    }

    override fun initListeners() {
    }

    override fun initView() {
    }

    override fun initData() {
    }

}
