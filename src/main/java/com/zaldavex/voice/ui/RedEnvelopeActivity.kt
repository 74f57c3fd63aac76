/*
 * Lets the user send a diamond "red envelope" to the user named by the "toUid" and "toUserName"
 * extras. On start it fetches the balance and whether a payment password is set. The send button
 * then either sends the user to set a password or opens a PasswordDialog. The entered code, amount
 * and message are sent to the server. On success a CustomMsgPrivateReword is returned to the
 * caller under "sendInfo" with RESULT_OK.
 */
package com.zaldavex.voice.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ixnenor.common.base.JsonRequestBase
import com.zaldavex.voice.R
import com.zaldavex.voice.base.BaseActivity
import com.zaldavex.voice.dialog.PasswordDialog
import com.zaldavex.voice.json.JsonGetUserBalance
import com.zaldavex.voice.modle.custommsg.CustomMsgPrivateReword
import com.http.okhttp.api.Api
import com.http.okhttp.interfaces.JsonCallback
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_red_envelope.*
import okhttp3.Call

class RedEnvelopeActivity : BaseActivity(), PasswordDialog.OnCodeListener {

    /**
     * The is_password value from the balance response, where 0 means no payment password yet. It
     * stays 0 until that response arrives, so an early tap on send goes to the set-password
     * screen.
     */
    private var passwordStatus: Int = 0
    lateinit var toUserName: String
    lateinit var toUid: String

    override fun getLayoutId(): Int = R.layout.activity_red_envelope

    override fun initListeners() {

    }

    override fun initEvents() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        // Both extras are required, and the !! throws if either one is missing.
        toUid = intent.getStringExtra("toUid")!!
        toUserName = intent.getStringExtra("toUserName")!!
        left_back_iv.setOnClickListener(this)

        red_envelope_send_tv.setOnClickListener(this)
        // Copies each edit of the amount field straight into red_envelope_num_tv, without checking
        // it.
        red_envelope_num_et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                red_envelope_num_tv.text = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        initView()
    }

    fun setPasswordStatus(isPassword: Int) {
        this.passwordStatus = isPassword
    }

    /**
     * Fetches the balance and the password flag. Only a response with code 1 updates
     * passwordStatus and the balance label. A failed or non-1 response leaves both as they were.
     */
    override fun initView() {
        Api.getUserBalance(userId, token, object : JsonCallback() {
            override fun onSuccess(data: String, call: Call, response: okhttp3.Response) {
                super.onSuccess(data, call, response)
                val jsonData = JsonRequestBase.getJsonObj(data, JsonGetUserBalance::class.java) as JsonGetUserBalance
                if (jsonData.code.toInt() == 1) {
                    setPasswordStatus(jsonData.data.is_password)
                    red_envelope_balance_tv.text = "钻石余额:" + jsonData.data.coin + "钻"
                }
            }

            override fun getContextToJson(): Context {
                return getContext();
            }

            override fun onError(call: Call, response: okhttp3.Response, e: Exception) {
                super.onError(call, response, e)
            }
        })
    }

    /**
     * Request code 8847 comes from the set-password launch in onClick. A result code of 8848 makes
     * initView fetch again, which picks up the new password flag. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8847 -> {
                when (resultCode) {
                    8848 -> {
                        initView()
                    }
                }
            }
        }
    }

    override fun getContext(): Context {
        return this;
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            com.xiaohaitun.voice.R.id.left_back_iv -> finish()
            com.xiaohaitun.voice.R.id.red_envelope_send_tv -> {
                if (passwordStatus == 0) {
                    // This replaces the activity's own intent property. toUid and toUserName were
                    // already copied in onCreate, so they are not affected.
                    intent = Intent(this, SetPasswordActivity::class.java)
                    intent.putExtra("password", "redbagPsd");
                    intent.putExtra("mobile", "");
                    startActivityForResult(intent, 8847)
                } else {
                    // A new dialog is created on each tap. This activity gets the entered code
                    // through onCodeEntered.
                    dialog = PasswordDialog(this)
                    dialog.setListener(this)
                    dialog.show()
                }
            }
        }
    }

    lateinit var dialog: PasswordDialog

    /**
     * Runs after the dialog returns a code. The amount and the message are trimmed, and an empty
     * one stops the send with a toast. The amount is passed on as text, not checked as a number.
     */
    override fun onCodeEntered(code: String?) {
        val giveNum = red_envelope_num_et.text.toString().trim()
        val giveWrodLed = red_envelope_content_et.text.toString().trim()
        if (giveNum.isEmpty()) {
            ToastUtils.showShort("钻石数量不可为空")
            return
        }
        if (giveWrodLed.isEmpty()) {
            ToastUtils.showShort("赠送文案不可为空")
            return
        }
        // The password code is sent with the request, and the server decides whether it is right.
        // Any reply whose code is not 1 just shows the server's msg.
        Api.toSendRedEnvelope(userId, token, toUid, giveNum, giveWrodLed, code, object : JsonCallback() {
            override fun onSuccess(data: String, call: Call, response: okhttp3.Response) {
                super.onSuccess(data, call, response)
                var result = JsonRequestBase.getJsonObj(data, JsonGetUserBalance::class.java) as JsonGetUserBalance
                if (result.code.toInt() == 1) {
                    // The result is built from toUserName and the trimmed text sent, not from
                    // fields in the response. For example, amount "10" with message "hi" returns
                    // those same strings.
                    var privateReword: CustomMsgPrivateReword = CustomMsgPrivateReword(toUserName, giveWrodLed, giveNum)
                    val giftIntent = Intent()
                    giftIntent.putExtra("sendInfo", privateReword)
                    // 设置返回的内容
                    setResult(Activity.RESULT_OK, giftIntent)
                    finish();
                } else {
                    ToastUtils.showShort(result.msg)
                }
            }

            override fun getContextToJson(): Context {
                return getContext();
            }

            override fun onError(call: Call, response: okhttp3.Response, e: Exception) {
                super.onError(call, response, e)
            }
        })
    }
}
