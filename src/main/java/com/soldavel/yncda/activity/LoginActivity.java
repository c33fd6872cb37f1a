/*
 * Runs the login screen, where one input field takes either an SMS code or a password, and posts
 * the phone number with that credential to Urls.URL_LOGIN. It also runs WeChat and QQ login
 * chains. Each chain gets an authorization from the platform, fetches the profile, packs it into
 * an OpenPlatform JSON and hands it to bind_mobile_register_or_login. That step then finishes
 * through other(), opens BindMobileActivity, or shows a toast. Successful logins save the User in
 * MySharedPreferences and refresh any live FragmentMine or FragmentMessage. The WeChat code
 * arrives as a WX_LOGIN message on the static mHandler, which initView creates and onDestroy
 * clears.
 */
package com.soldavel.yncda.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.MyApplication;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.fragment.FragmentMessage;
import com.soldavel.yncda.fragment.FragmentMine;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.listener.DialogLifeCycleListener;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity {
    /**
     * Close button; on KitKat and later, initView pushes its top margin down by the status bar
     * height.
     */
    @BindView(R.id.back_colse_view)
    ImageView backImageView;//返回v图片
    /**
     * Makes the status bar transparent with no view to offset (null), so initView moves the back
     * button itself.
     */
    @Override
    protected void statueBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @BindView(R.id.id_flage_iv)
    ImageView flageIv;//密码验证码图片
    @BindView(R.id.id_login_count_edit)
    EditText usernameEdit;//账号edittext
    /**
     * Holds the password or the SMS code, depending on loginType; changeLoginType clears it on
     * every switch.
     */
    @BindView(R.id.id_login_pass_edit)
    EditText passwordCodeEdit;//密码验证码edittext


    @Override
    protected void initView() {
        // From KitKat on, content can sit under the transparent status bar, so the back button's
        // top margin is set to the bar height to keep it clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImageView.getLayoutParams();
            layoutParams.topMargin = UIUtils.getStateBarHeight();
            backImageView.setLayoutParams(layoutParams);
        }
        // A 60-second countdown that ticks once a second. It is handed to GetSmsCodeUtils.getCode
        // on each code request, and CountTime shows the seconds left on getCodeTv.
        countTime = new CountTime(60 * 1000, 1000);
        // mHandler is static, so it can be reached without a reference to this activity. Only
        // messages whose what is WX_LOGIN are acted on; any other value is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == WX_LOGIN) {
                    //根据code获取access_token
                    String code = (String) msg.obj;
                    getAccess_token_openId(code);
                }

            }
        };
        // Both QQ listeners are made once and reused by every loginQQ call and by
        // onActivityResult.
        listener = new LoginListener();
        userInfoListener = new UserInfoListener();
        // threeLogin plays animation1 and then animation2 before it starts a third-party login.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.anim_item_scale1);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_item_scale2);
    }

    /**
     * Serves both as the Handler message code and as the request code for BindMobileActivity,
     * which onActivityResult checks.
     */
    public static final int WX_LOGIN = 100;
    public static Handler mHandler;

    /**
     * 根据code获取access_token
     *
     * @param code
     */
    private void getAccess_token_openId(String code) {
        // First WeChat OAuth step: exchanges the one-time code for access_token and openid.
        PostRequest<String> request = NetRequest.getStringPostRequest("https://api.weixin.qq.com/sns/oauth2/access_token");
        request.params("appid", "YOUR_WX_APP_ID");
        request.params("secret", "YOUR_WX_APP_SECRET");
        request.params("code", code);
        request.params("grant_type", "authorization_code");
        // Only onSuccess is overridden, so the chain moves on only when a response body arrives.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                //解析获取到的openId,access_token
                try {
                    // If the body has no access_token or openid, getString throws JSONException,
                    // which is printed, and the chain stops here.
                    JSONObject jo = new JSONObject(body);
                    String access_token = jo.getString("access_token");
                    String openid = jo.getString("openid");
                    getWeixin_User_Info(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param access_token
     * @param openid
     */
    private void getWeixin_User_Info(String access_token, String openid) {
        //使用access_token,openId获取用户信息
        PostRequest<String> request = NetRequest.getStringPostRequest("https://api.weixin.qq.com/sns/userinfo");
        // Uses the token and openid from the code exchange to read the WeChat profile.
        request.params("access_token", access_token);
        request.params("openid", openid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String userInfo = response.body();
                    JSONObject jsonObject = new JSONObject(userInfo);
                    //将三方登陆的用户信息以json的形式发送给自己的服务器
                    OpenPlatform openPlatform = new OpenPlatform();
                    openPlatform.openid = jsonObject.getString("openid");
                    openPlatform.nickname = jsonObject.getString("nickname");
                    openPlatform.avatar = jsonObject.getString("headimgurl");
                    // WeChat returns sex as a number, so it is turned into text; for example, 1
                    // becomes "1". The QQ path stores its gender string as it comes.
                    openPlatform.gender = String.valueOf(jsonObject.getInt("sex"));
                    // Tells the server which platform the openid belongs to; the QQ path sends
                    // "qq".
                    openPlatform.plat_type = "wechat";
                    //自己服务器的绑定
                    bind_mobile_register_or_login(GsonUtils.getInstance().toJson(openPlatform));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定手机号或直接登录
     *
     * @param open_platform 用户的openID，头像，昵称，平台类型
     */
    private void bind_mobile_register_or_login(String open_platform) {
        // open_platform is the Gson JSON of an OpenPlatform. The server answers with a status that
        // decides the next step.
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_THREE_LOGIN);
        request.params("open_platform", open_platform);
        //推送id
        request.params("regId", MySharedPreferences.getRegisterId());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // -1 only shows a toast and -2 starts phone binding. Any other status counts
                    // as success, and the whole body goes to other(). A body with no status throws
                    // and is only printed.
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case -1://账号未注册
                            ToasUtils.showToastMessage("账号未注册");
                            break;
                        case -2://账号未绑定手机号，需要绑定
                            Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
                            // Forwards the same profile JSON. When that screen returns result code
                            // 200 for request WX_LOGIN, onActivityResult closes this one.
                            intent.putExtra("open_platform", open_platform);
                            startActivityForResult(intent, LoginActivity.WX_LOGIN);
                            break;
                        default://成功
                            other(response.body());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录成功后的收尾
     *
     * @param body
     */
    private void other(String body) {
        // JsonUtils.parasJson decides whether the body means success and calls either
        // resultCodeTrue or resultCodeFalse.
        JsonUtils.parasJson(body, this, new JsonUtils.IparasJsonListener() {
            @Override
            public void resultCodeTrue(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String data_json = jsonObject.getString("data");
                    // The "data" object becomes a User. The login flag and the user are stored
                    // before the fragment refreshes run.
                    User user = GsonUtils.getInstance().fromJson(data_json, User.class);
                    MySharedPreferences.setLogin(true);
                    MySharedPreferences.saveUser(user);
                    //登录成功并保存
                    if (FragmentMine.class != null) {
                        // isInstance is a static flag; a refresh happens only while such a
                        // fragment exists.
                        if (FragmentMine.isInstance) {
                            FragmentMine.refreshUiData();
                        }
                    }
                    if (FragmentMessage.class != null) {
                        if (FragmentMessage.isInstance) {
                            FragmentMessage.refreshMessageList();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so the screen closes even when the "data" field fails to
                // parse.
                finish();
            }

            @Override
            public void resultCodeFalse(String body) {
                ToasUtils.showToastMessage(body);
            }
        });

    }

    @BindView(R.id.get_code_tv)
    TextView getCodeTv;//获取验证码
    @BindView(R.id.f2)
    RelativeLayout passAndCodeEditView;//flage和passcode布局
    @BindView(R.id.id_change_login_type_tv)
    TextView changeLoginTypeTv;//验证码和密码登录


    /**
     * As an int field it starts at 0, so the screen opens in code-login mode.
     */
    int loginType;//登录方式：验证码登录 0。  密码登录 1

    /**
     * 改变登录类型（验证码登录,密码登录）
     */
    private void changeLoginType() {
        // Cleared so a typed password is not carried over as a code, or a code as a password.
        passwordCodeEdit.setText(null);
        if (loginType == 0) {
            loginType = 1;
            changeLoginTypeTv.setText("验证码登录");
            passwordCodeEdit.setHint("请输入密码");
            getCodeTv.setVisibility(View.GONE);
            seeIv.setVisibility(View.VISIBLE);
            flageIv.setImageResource(R.mipmap.icon_pass);
            // Reapplies the current isSee choice on entering password mode, so the eye icon and
            // the input type match.
            if (isSee) {
                seeIv.setImageResource(R.mipmap.icon_see_p);
                passwordCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                seeIv.setImageResource(R.mipmap.icon_see_n);
                passwordCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else {
            loginType = 0;
            changeLoginTypeTv.setText("密码登录");
            passwordCodeEdit.setHint("请输入验证码");
            getCodeTv.setVisibility(View.VISIBLE);
            seeIv.setVisibility(View.GONE);
            flageIv.setImageResource(R.mipmap.icon_yzm);
            // The number class brings up a numeric keypad; the visible-password variation keeps
            // the digits on show.
            passwordCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // A one-second full turn around the centre. fillAfter keeps the end angle, which is the
        // same as the start.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        passAndCodeEditView.startAnimation(rotateAnimation);
    }

    @BindView(R.id.see)
    ImageView seeIv;//密码是否可见

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.id_change_login_type_tv, R.id.id_login_btn, R.id.id_login_register_btn, R.id.get_code_tv, R.id.see, R.id.id_organ_register_btn, R.id.login_wx, R.id.login_qq})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_change_login_type_tv://验证码/密码 登录
                changeLoginType();
                break;
            case R.id.id_login_btn://登录
                login();
                break;
            case R.id.id_login_register_btn://会员注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.get_code_tv://获取验证码
                // Only trimmed here; checking the phone number is left to GetSmsCodeUtils.getCode.
                String phone = usernameEdit.getText().toString().trim();
                GetSmsCodeUtils.getCode(this, countTime, phone, "login");
                break;
            case R.id.id_organ_register_btn://商家注册
                startActivity(new Intent(LoginActivity.this, MerchRegisterActivity.class));
                break;
            case R.id.see://密码是否可见
                //隐藏密码
                if (isSee) {
                    seeIv.setImageResource(R.mipmap.icon_see_n);
                    passwordCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    seeIv.setImageResource(R.mipmap.icon_see_p);
                    passwordCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                isSee = !isSee;
                //光标移到末尾
                Editable text = passwordCodeEdit.getText();
                Selection.setSelection(text, text.length());
                break;
            case R.id.login_wx://微信登录
                // threeLogin maps 1 to wxLogin and 2 to loginQQ.
                threeLogin(view, 1);
                break;
            case R.id.login_qq://qq登录
                threeLogin(view, 2);
                break;

        }
    }

    /**
     * Plays animation1 and, when it ends, animation2; when that ends, it starts the chosen login.
     * Both Animation objects are shared, so each call replaces their listeners and the type from
     * the latest call wins.
     */
    private void threeLogin(View view, final int type) {
        view.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The captured view is the one that was clicked, so both animations run on the
                // same button.
                view.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any type other than 1 or 2 plays the animation and then does nothing.
                if (type == 1) {
                    wxLogin();
                } else if (type == 2) {
                    loginQQ();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //是否显示密码
    private boolean isSee;
    /**
     * Permission scope passed to the QQ SDK login call.
     */
    private String scope = "all";
    private LoginListener listener;
    private UserInfoListener userInfoListener;
    /**
     * Set on each loginQQ call; both listeners read the token and openid from it later.
     */
    private Tencent mTencent;
    private UserInfo userInfo;
    /**
     * QQ登陆
     */
    public void loginQQ() {
        // A new Tencent instance is made on every call. If its session is already valid, login is
        // skipped and nothing further happens.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, scope, listener);
        }
    }

    Animation animation1;
    Animation animation2;

    /**
     * Parses the QQ authorization result and stores the token and openid on mTencent. It then asks
     * for the profile, which goes to userInfoListener.
     */
    private class LoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                String access_token = jsonObject.getString("access_token");
                String openid = jsonObject.getString("openid");
                String expires_in = jsonObject.getString("expires_in");
                // Storing the token and openid lets getQQToken carry them into the UserInfo
                // request below.
                mTencent.setAccessToken(access_token, expires_in);
                mTencent.setOpenId(openid);
                userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                userInfo.getUserInfo(userInfoListener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // A QQ authorization error is only logged; the user sees nothing.
            Log.v("onError:", "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.v("onCancel", "");
        }
    }

    /**
     * 授权后 获取用户信息的回调接口用户信息
     */
    private class UserInfoListener implements IUiListener {
        /**
         * Builds an OpenPlatform from the QQ profile and passes its JSON to the same server step
         * as WeChat.
         */
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                OpenPlatform openPlatform = new OpenPlatform();
                openPlatform.avatar = jsonObject.getString("figureurl_qq");//头像
                openPlatform.nickname = jsonObject.getString("nickname");//昵称
                openPlatform.gender = jsonObject.getString("gender");//性别
                // The profile response is not read for openid; it comes from mTencent, where
                // LoginListener stored it.
                openPlatform.openid = mTencent.getOpenId();//openId
                openPlatform.plat_type = "qq";
                String json = GsonUtils.getInstance().toJson(openPlatform);
                bind_mobile_register_or_login(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Profile errors and cancels are ignored, so the QQ chain just stops.
         */
        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * Gson writes these fields under their own names, so renaming one changes the JSON key the
     * server receives.
     */
    class OpenPlatform {
        String openid;
        String nickname;
        String avatar;
        String gender;
        String plat_type;
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Needs the WeChat app; without it a toast is shown and no request is sent.
        if (!MyApplication.iwxapi.isWXAppInstalled()) {
            ToasUtils.showToastMessage("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the scope that allows the later sns/userinfo call. sendReq returns at
        // once, and the flow goes on only if a WX_LOGIN message with the code is posted to
        // mHandler.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.iwxapi.sendReq(req);
    }


    private CountTime countTime;
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Shows the seconds left on getCodeTv and keeps the button unclickable until the countdown
     * ends.
     */
    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division gives whole seconds; for example, 45300 ms left shows as "45s".
            if (getCodeTv != null) {
                getCodeTv.setText(l / 1000 + "s");
                getCodeTv.setClickable(false);
            }
        }

        @Override
        public void onFinish() {
            // At the end of the countdown the button shows resend text and can be clicked again.
            getCodeTv.setText("重新发送");
            getCodeTv.setClickable(true);
        }
    }

    private void shake(EditText editText) {
        // Offsets shrink from 30 to 0 pixels over one second, and the last value is 0, so the
        // field ends where it started.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(editText, "translationX",
                -30f, 30f, -25f, 25f, -20f, 20f, -15f, 15f, -10f, 10f, -5f, 5f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();

    }

    private void login() {
        closeSoftware();
        String phone = usernameEdit.getText().toString().trim();
        String passOrCode = passwordCodeEdit.getText().toString().trim();
        // The phone check runs first and the empty check second. Each failure shakes the field at
        // fault and returns before any request is sent.
        if (!CallPhoneUtils.isPhone(phone)) {
            ToasUtils.showToastMessage("手机号码不正确");
            shake(usernameEdit);
            return;
        }
        if (TextUtils.isEmpty(passOrCode)) {
            if (loginType == 0) {
                ToasUtils.showToastMessage("验证码不能为空");
            } else {
                ToasUtils.showToastMessage("密码不能为空");
            }
            shake(passwordCodeEdit);
            return;
        }

        if (loginType == 0) {//登录方式：验证码登录 0。  密码登录 1
            loginByCode(phone, passOrCode);
        } else {
            loginByPassword(phone, passOrCode);
        }
    }

    /**
     * 登录
     */
    private void loginByCode(String phone, String passOrCode) {
        // The wait dialog closes on both onSuccess and onError.
        final WaitDialog waitDialog = WaitDialog.show(this, "登陆中...");
        PostRequest<String> postRequest = NetRequest.getStringPostRequest(Urls.URL_LOGIN);
        // Tagging with this activity lets OkGo cancel the request by that tag.
        postRequest.tag(this);
        postRequest.params("mobile", phone);
        // The same URL serves both modes; the server can tell them apart because this one sends
        // "captcha" and loginByPassword sends "password".
        postRequest.params("captcha", passOrCode);
        //推送id
        postRequest.params("regId", MySharedPreferences.getRegisterId());

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // The static dismiss runs before the body is parsed, in the success and failure
                // branches alike.
                WaitDialog.dismiss();
                JsonUtils.parasJson(response.body(), LoginActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String data_json = jsonObject.getString("data");
                            User user = GsonUtils.getInstance().fromJson(data_json, User.class);
                            MySharedPreferences.setLogin(true);
                            MySharedPreferences.saveUser(user);

                            //登录成功并保存
                            if (FragmentMine.class != null) {
                                if (FragmentMine.isInstance) {
                                    FragmentMine.refreshUiData();
                                }
                            }
                            if (FragmentMessage.class != null) {
                                if (FragmentMessage.isInstance) {
                                    FragmentMessage.refreshMessageList();
                                }
                            }

                            // finish is tied to the dialog's dismiss callback rather than called
                            // here directly.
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
                                }
                            });
                            // The push id is bound only after a successful parse, and its response
                            // is not read.
                            bindJpush();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String body) {
                        // The server message must match this exact text to shake the code field;
                        // any other message shakes the phone field.
                        if ("手机验证码不匹配".equals(body)) {
                            shake(passwordCodeEdit);
                        } else {
                            shake(usernameEdit);
                        }
                        ToasUtils.showToastMessage(body);
                    }
                });
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
                // The HTTP status code decides which error toast UIUtils shows.
                UIUtils.showErrorToast(LoginActivity.this, response.code());
            }
        });
    }

    /**
     * 登录
     */
    private void loginByPassword(String phone, String passOrCode) {
        // Same flow as loginByCode, except it sends "password" and shakes the password field on
        // its own matching message.
        final WaitDialog waitDialog = WaitDialog.show(this, "登陆中...");
        PostRequest<String> postRequest = NetRequest.getStringPostRequest(Urls.URL_LOGIN);
        postRequest.tag(this);
        postRequest.params("mobile", phone);
        postRequest.params("password", passOrCode);
        //推送id
        postRequest.params("regId", MySharedPreferences.getRegisterId());

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                WaitDialog.dismiss();
                JsonUtils.parasJson(response.body(), LoginActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String data_json = jsonObject.getString("data");
                            User user = GsonUtils.getInstance().fromJson(data_json, User.class);

                            MySharedPreferences.setLogin(true);
                            MySharedPreferences.saveUser(user);

                            //登录成功并保存
                            if (FragmentMine.class != null) {
                                if (FragmentMine.isInstance) {
                                    FragmentMine.refreshUiData();
                                }
                            }
                            if (FragmentMessage.class != null) {
                                if (FragmentMessage.isInstance) {
                                    FragmentMessage.refreshMessageList();
                                }
                            }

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
                                }
                            });
                            bindJpush();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String body) {
                        // Only this exact server text points to the password; any other failure
                        // shakes the phone field.
                        if ("密码错误".equals(body)) {
                            shake(passwordCodeEdit);
                        } else {
                            shake(usernameEdit);
                        }
                        ToasUtils.showToastMessage(body);
                    }
                });
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
                UIUtils.showErrorToast(LoginActivity.this, response.code());
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, from success, binding or back, leaves with the slide-down transition.
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }

    /**
     * 绑定设备
     */
    private void bindJpush() {
        // Sends the stored push registration id to the server; the response is ignored.
        PostRequest<String> postRequest = NetRequest.getStringPostRequest(Urls.URL_BIND_JPUSH);
        postRequest.params("regId", MySharedPreferences.getRegisterId());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from BindMobileActivity for request WX_LOGIN means the bound account is
        // logged in, so this screen closes.
        if (requestCode == LoginActivity.WX_LOGIN && resultCode == 200) {//绑定手机号成功任然为登录成功
            finish();
        }
        // Every result is passed to Tencent whatever the request code, so QQ login results reach
        // LoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    @Override
    protected void onDestroy() {
        // Drops queued WX_LOGIN messages, then clears the static field so nothing is posted to
        // this destroyed activity later.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        // Cancelling the timer stops ticks from touching getCodeTv after the activity is gone.
        if (countTime != null) countTime.cancel();
        super.onDestroy();
    }
}
