/*
 * Registers a member account. The 获取验证码 button sends the phone number to GetSmsCodeUtils with the
 * register type and the CountTime timer. The register button checks the form and posts phone,
 * code, both passwords and the stored regId to the register URL. Success shows a toast and closes
 * the screen, and any failure keeps it open with a message. CountTime drives the code button's
 * countdown text and is cancelled in onDestroy.
 */
package com.soldavel.yncda.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Constant;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;

/**
 * 会员注册: 手机号 + 短信验证码(register) + 密码两次, 提交 login/register; 成功后回到登录页登录.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText repasswordEdit;
    private TextView mSendCodeTv;
    /**
     * Made once in initView and handed to GetSmsCodeUtils with each code request. onDestroy
     * cancels it.
     */
    private CountTime countTime;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("会员注册");
        mobileEdit = findViewById(R.id.mobile_edit);
        codeEdit = findViewById(R.id.code_edit);
        passwordEdit = findViewById(R.id.password_edit);
        repasswordEdit = findViewById(R.id.repassword_edit);
        mSendCodeTv = findViewById(R.id.id_get_code_tv);
        mSendCodeTv.setOnClickListener(this);
        findViewById(R.id.id_register_tv).setOnClickListener(this);
        // 60 000 ms in total, ticking every 1000 ms, so the button counts down seconds for one
        // minute.
        countTime = new CountTime(60 * 1000, 1000);
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only two views use this listener, so any click other than the code button is the
        // register button.
        if (view.getId() == R.id.id_get_code_tv) {
            GetSmsCodeUtils.getCode(this, countTime, mobileEdit.getText().toString().trim(), Constant.REGISTER);
        } else {
            register();
        }
    }

    private void register() {
        // Every field is trimmed first, so input made only of spaces counts as empty.
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String repassword = repasswordEdit.getText().toString().trim();
        // Checks stop at the first failure, in this order: phone format, code present, password
        // present, then both passwords equal. A blank second password fails the last check because
        // the first one is non-empty by then.
        if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToasUtils.showToastMessage("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToasUtils.showToastMessage("请输入密码");
            return;
        }
        if (!password.equals(repassword)) {
            ToasUtils.showToastMessage("两次密码输入不一致,请检查");
            return;
        }
        // The keyboard is closed and the wait dialog is shown before posting. Both callbacks
        // dismiss the dialog.
        closeSoftware();
        WaitDialog.show(this, "注册中...");
        NetRequest.getStringPostRequest(Urls.URL_REGISTER)
                .tag(this)
                .params(Constant.MOBILE, mobile)
                .params(Constant.SMSCODE, code)
                .params(Constant.PWD, password)
                .params(Constant.REPWD, repassword)
                .params("regId", MySharedPreferences.getRegisterId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), RegisterActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                // Closing returns to the screen that opened registration, where
                                // the user signs in.
                                ToasUtils.showToastMessage("注册成功,请登录");
                                finish();
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                // On a server refusal the server's message is shown and the form
                                // stays filled for another try.
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                        // The HTTP status code chooses the error toast.
                        UIUtils.showErrorToast(RegisterActivity.this, response.code());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching mSendCodeTv after the activity is gone.
        if (countTime != null) countTime.cancel();
        super.onDestroy();
    }

    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the remainder; for example, 45 300 ms left shows "45s".
            mSendCodeTv.setText(l / 1000 + "s");
            // Setting this on every tick keeps the button from sending again until onFinish makes
            // it clickable.
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setClickable(true);
        }
    }
}
