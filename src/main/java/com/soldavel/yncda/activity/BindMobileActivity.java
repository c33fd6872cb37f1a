/*
 * Binds a phone number to a first-time WeChat or QQ login, then stores the returned user as logged
 * in. The "open_platform" intent extra is a JSON string that is read twice: initView shows its
 * avatar, nickname and a platform hint from it, and bind sends it unchanged along with the phone,
 * the SMS code and the registration id. A success reply goes to parasJson, which saves the user,
 * refreshes any live fragments, sets result 200 and finishes. parasJson also sets isBindSuccess,
 * and onDestroy reads that flag to decide whether to log out a QQ session.
 */
package com.soldavel.yncda.activity;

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
import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.fragment.FragmentMessage;
import com.soldavel.yncda.fragment.FragmentMine;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity {


    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_register_mobile_ed)
    EditText mobileEdit;
    @BindView(R.id.id_register_code_ed)
    EditText codeEdit;
    @BindView(R.id.id_getcode_tv)
    TextView mSendCodeTv;
    @BindView(R.id.id_protrait)
    CircleImageView circleImageView;
    @BindView(R.id.id_username_tv)
    TextView usernameTv;
    @BindView(R.id.id_noti_tv)
    TextView notiTv;

    /**
     * Countdown used in two places: the send-code click hands it to GetSmsCodeUtils, and onDestroy
     * cancels it.
     */
    private CountTime countTime;

    /**
     * Platform name taken from the extra and kept for the QQ check in onDestroy; it stays null if
     * parsing fails before this key is read.
     */
    private String plat_type;
    private boolean isBindSuccess;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("绑定手机号");
        // Runs for 60 seconds and ticks once per second, so the send-code label counts down before
        // it becomes clickable again.
        countTime = new CountTime(60 * 1000, 1000);
        try {
            // Expects the keys plat_type, avatar and nickname; a missing key throws JSONException,
            // which is only printed, and the lines after it are skipped.
            JSONObject object = new JSONObject(getIntent().getStringExtra("open_platform"));
            plat_type = object.getString("plat_type");
            // Only "wechat" and "qq" get a hint; any other value leaves the hint text as the
            // layout set it.
            if (plat_type.equals("wechat")) {
                notiTv.setText("温馨提示:首次使用微信登陆需要绑定手机号");
            } else if (plat_type.equals("qq")) {
                notiTv.setText("温馨提示:首次使用QQ登陆需要绑定手机号");
            }
            GlideUtils.load(object.getString("avatar"), circleImageView);
            usernameTv.setText(object.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.id_getcode_tv, R.id.id_bind_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_getcode_tv://获取手机验证码
                // Passes the trimmed number, unchecked here, with the "login" type; any validation
                // of the number happens inside GetSmsCodeUtils.
                GetSmsCodeUtils.getCode(this, countTime, mobileEdit.getText().toString().trim(), "login");
                break;
            case R.id.id_bind_tv://绑定手机号
                bind();
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bind() {
        String phone = mobileEdit.getText().toString().trim();
        // The phone is checked before the code, so when both are bad only the phone message shows;
        // either failure returns without sending a request.
        if (!CallPhoneUtils.isPhone(phone)) {
            ToasUtils.showToastMessage("请输入正确的手机号");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToasUtils.showToastMessage("请输入验证码");
            return;
        }

        // Sends the same raw JSON string the screen was started with.
        String open_platform = getIntent().getStringExtra("open_platform");
        NetRequest.getStringPostRequest(Urls.URL_THREE_LOGIN)
                .params("mobile", phone)
                .params("captcha", code)
                .params("open_platform", open_platform)
                .params("regId", MySharedPreferences.getRegisterId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Only a success response is handled here; there is no onError override,
                        // so a failed request shows nothing on this screen.
                        JsonUtils.parasJson(response.body(), BindMobileActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                parasJson(json);
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });

                    }
                });


    }

    /**
     * 解析登陆数据
     */
    private void parasJson(String json) {
        try {
            String data = new JSONObject(json).getString("data");
            // Gson maps the "data" object onto User; a missing "data" key throws, which skips the
            // save and the refreshes below.
            User user = GsonUtils.getInstance().fromJson(data, User.class);
            MySharedPreferences.setLogin(true);
            MySharedPreferences.saveUser(user);

            // Refreshes only when the static isInstance flags show these fragments exist, so
            // screens that are already built pick up the logged-in state.
            if (FragmentMine.class != null && FragmentMine.isInstance) {
                FragmentMine.refreshUiData();
            }

            if (FragmentMessage.class != null && FragmentMessage.isInstance) {
                FragmentMessage.refreshMessageList();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToasUtils.showToastMessage("绑定成功");
        // Set before finish so that onDestroy treats the bind as complete and keeps the QQ
        // session.
        isBindSuccess = true;
        setResult(200);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no later tick writes into the send-code label.
        if (countTime != null) countTime.cancel();
        super.onDestroy();
        // Leaving after a QQ login without a successful bind logs that QQ session out; calling
        // equals on the literal keeps this safe when plat_type is null.
        if ("qq".equals(plat_type) && !isBindSuccess) {
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            mTencent.logout(this);
        }
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division: 45,300 ms left shows "45s". The label
            // cannot be clicked while the countdown runs.
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Shows the "resend" text and makes the label clickable again.
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setClickable(true);
        }
    }
}
