/*
 * Resets an account password through a form that takes a phone number, an SMS code and the new
 * password twice. Tapping the get-code view passes the phone number, the "changepwd" type and the
 * shared countdown timer to GetSmsCodeUtils. CountTime then relabels that view every second and
 * blocks clicks until the count ends. The OK view runs commit, which validates the fields locally
 * before posting them to the reset URL behind a wait dialog. The activity finishes through the
 * wait dialog's dismiss listener, and the timer is cancelled in onDestroy.
 */
package com.soldavel.yncda.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.listener.DialogLifeCycleListener;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 修改密码/忘记密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @BindView(R.id.mobile_edit)
    EditText mobileEdit;

    @BindView(R.id.code_edit)
    EditText codeEdit;

    @BindView(R.id.password_edit)
    EditText passwordEdit;

    @BindView(R.id.repassword_edit)
    EditText repasswordEdit;

    @BindView(R.id.id_get_code_tv)
    TextView mSendCodeTv;

    /**
     * One timer is created in initView and reused for every send, so a new request cannot run a
     * second overlapping countdown.
     */
    private CountTime countTime;

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("重置密码");

        // Sixty seconds in total, ticking once a second, so the label counts down roughly from 60s
        // to 1s before onFinish runs.
        countTime = new CountTime(60000, 1000);
    }

    @OnClick({R.id.id_get_code_tv, R.id.id_ok_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_get_code_tv:
                // Only the trimmed phone number is sent here; commit reads all the fields again on
                // its own.
                GetSmsCodeUtils.getCode(this, countTime, mobileEdit.getText().toString().trim(), "changepwd");
                break;
            case R.id.id_ok_tv:
                commit();
                break;
        }
    }

    private void commit() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String repassword = repasswordEdit.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so only one toast is shown per
        // tap.
        if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("手机号输入不正确");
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
        // Both values were trimmed, so passwords that differ only in leading or trailing spaces
        // count as equal.
        if (!repassword.equals(password)) {
            ToasUtils.showToastMessage("两次密码输入不一致,请检查");
            return;
        }

        ModifyPasswordActivity.this.closeSoftware();

        // Kept in a final local so the success callback can attach a lifecycle listener to this
        // same dialog.
        final WaitDialog waitDialog = WaitDialog.show(ModifyPasswordActivity.this, "密码重置中...");
        // The server receives the phone number as "mobile", the code as "smscode" and the trimmed
        // password as "pwd"; the request is tagged with this activity.
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_RESERT_PASS)
                .tag(ModifyPasswordActivity.this)
                .params("mobile", mobile)
                .params("smscode", code)
                .params("pwd", password);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaitDialog.dismiss();
                JsonUtils.parasJson(response.body(), ModifyPasswordActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String data) {
                        // On success, finishing the activity and the success toast happen only in
                        // onDismiss of the wait dialog, not directly in this callback.
                        waitDialog.setDialogLifeCycleListener(new DialogLifeCycleListener() {
                            @Override
                            public void onCreate(Dialog dialog) {
                            }

                            @Override
                            public void onShow(Dialog dialog) {
                            }

                            @Override
                            public void onDismiss() {
                                ModifyPasswordActivity.this.finish();
                                ToasUtils.showToastMessage("密码重置成功");
                            }
                        });
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        // The server's own message is shown and the form stays open, so the user
                        // can correct the fields and submit again.
                        ToasUtils.showToastMessage(message);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
                // A toast appears only when checkedNetWork returns false; other errors just close
                // the wait dialog.
                if (!NetworkUtil.checkedNetWork(ModifyPasswordActivity.this))
                    ToasUtils.showToastMessage("网络异常,请连接成功后再试");
            }
        });
    }

    /**
     * Inner (non-static) so that it can reach mSendCodeTv on the enclosing activity.
     */
    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows as "59s".
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the resend label and clickability so another code can be requested.
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setClickable(true);
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never assigned the timer.
        if (countTime != null) {
            countTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int setContentViewId() {
        // This layout has to contain every id that the binding class looks up as required.
        return R.layout.activity_modify_password;
    }
}
