/*
 * Changes the mobile number bound to the account. The get-code view passes the trimmed number and
 * the "changemobile" type to GetSmsCodeUtils, together with a 60-second CountTime that disables
 * that view while it counts. Confirming checks the password, number and code, then posts them to
 * the modify-mobile URL behind a wait dialog. On a success code the new number is saved under
 * "u_mobile" and returned with result code 200, and the activity finishes when the wait dialog is
 * dismissed.
 */
package com.soldavel.yncda.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.soldavel.yncda.configure.MySharedPreferences;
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

public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.id_get_code_tv)
    TextView mSendCodeTv;
    /**
     * Created once in initView and passed to every getCode call; onDestroy cancels it.
     */
    private ModifyMobileActivity.CountTime countTime;

    @Override
    protected void initView() {
        mTitleTv.setText("更换绑定手机");
        // A total of 60 * 1000 ms with a 1000 ms interval gives one-second ticks for about a
        // minute. The timer is not started here.
        countTime = new ModifyMobileActivity.CountTime(60 * 1000, 1000);
    }

    @OnClick({R.id.id_ok_tv, R.id.id_get_code_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_get_code_tv:
                // The number is trimmed before it is passed on, so spaces around the typed digits
                // are dropped.
                GetSmsCodeUtils.getCode(this,countTime,mobileEdit.getText().toString().trim(),"changemobile");
                break;
            case R.id.id_ok_tv:
                commit();
                break;
        }
    }

    private void commit() {
        String password = passwordEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String smsCode = codeEdit.getText().toString().trim();

        // The checks run in this order and stop at the first failure with a toast: empty password,
        // then a number that CallPhoneUtils.isPhone rejects, then an empty code. Nothing is sent
        // until all three pass.
        if (TextUtils.isEmpty(password)) {
            ToasUtils.showToastMessage("请输入密码");
            return;
        }else if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("请输入正确的手机号");
            return;
        }else if (TextUtils.isEmpty(smsCode)) {
            ToasUtils.showToastMessage("请输入验证码");
            return;
        }

        closeSoftware();
        WaitDialog waitDialog=WaitDialog.show(this,"号码更绑中...");
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_MODIFY_MOBILE);
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        request.tag(this);
        request.params("password", password, new boolean[0])
                .params("mobile", mobile, new boolean[0])
                .params("smscode", smsCode, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // The wait dialog is dismissed before parsing, whatever the result code
                        // turns out to be.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), ModifyMobileActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String msg) {
                                // commit() writes the new number to preferences synchronously,
                                // before the activity reports it back.
                                MySharedPreferences.edit.putString("u_mobile", mobile).commit();
                                Intent intent =new Intent();
                                intent.putExtra("mobile",mobile);
                                // Result code 200 with the "mobile" extra lets a caller that
                                // started this activity for a result read the new number.
                                setResult(200,intent);
                                waitDialog.setDialogLifeCycleListener(new DialogLifeCycleListener() {
                                    @Override
                                    public void onCreate(Dialog dialog) {

                                    }

                                    @Override
                                    public void onShow(Dialog dialog) {

                                    }

                                    @Override
                                    public void onDismiss() {
                                        finish();
                                        ToasUtils.showToastMessage("号码换绑成功");
                                    }
                                });
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                // On a failure code the server's message is shown, and the
                                // activity stays open for another try.
                                ToasUtils.showToastMessage(msg);
                            }
                        });

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                        // Errors while the network is up are not shown to the user; only a missing
                        // connection gets a toast.
                        if (!NetworkUtil.checkedNetWork(ModifyMobileActivity.this)) {
                            ToasUtils.showToastMessage("网络异常,请连接成功后再试");
                        }
                    }
                });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick calls from writing to a view of a destroyed activity.
        if (countTime != null) {
            countTime.cancel();
        }
        super.onDestroy();
    }

    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division floors the seconds, so 59400 ms left shows "59s". The view stays
            // unclickable while the timer counts.
            mSendCodeTv.setText(l / 1000 + "s");
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the count ends, the view becomes clickable again and shows new text.
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setClickable(true);
        }
    }
}
