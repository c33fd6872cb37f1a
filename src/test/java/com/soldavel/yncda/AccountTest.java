/*
 * Robolectric tests that drive the account screens. They type into views, tap them, and wait on
 * toasts and activity state, against the BackendServer that Backend.reset returns before each
 * test. SMS codes are read back from that handle, so flows that need a valid code can complete.
 * The private helpers at the end cast views to TextView, so every id they take must name a
 * TextView or a subclass such as EditText.
 */
package com.soldavel.yncda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.soldavel.yncda.activity.BindMobileActivity;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MerchRegisterActivity;
import com.soldavel.yncda.activity.ModifyMobileActivity;
import com.soldavel.yncda.activity.ModifyPasswordActivity;
import com.soldavel.yncda.activity.NickNameModifyActivity;
import com.soldavel.yncda.activity.RegisterActivity;
import com.soldavel.yncda.activity.UserInfoActivity;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.support.Backend;
import com.soldavel.yncda.support.Screens;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account: signing in (SMS code, password), registering a member or a merchant,
 * binding a mobile to a third-party account, and the profile with its changes and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every setUp, so each test reads SMS codes from the server handle of its own run.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void signInBySmsCodeRefreshesMineAndMessages() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message tab is opened once while still a guest; the mine tab that follows shows the
        // not-signed-in label.
        click(main, R.id.id_tab_message);
        click(main, R.id.id_tab_mine);
        assertEquals("未登陆", text(main, R.id.id_username_tv));
        click(main, R.id.id_protrait);
        // The portrait tap starts LoginActivity from main, and Backend.next hands back that
        // started screen so the test can drive it.
        LoginActivity login = Backend.next(main, LoginActivity.class).get();
        type(login, R.id.id_login_count_edit, "13800000000");
        click(login, R.id.get_code_tv);
        waitToast("验证码已发送");
        // The code must be the one the server issued for this number with purpose "login"; any
        // other is refused with the mismatch toast.
        type(login, R.id.id_login_pass_edit, server.smsCode("13800000000", "login"));
        click(login, R.id.id_login_btn);
        // Sign-in completes asynchronously, so the test polls for up to 5000 ms until the login
        // screen finishes.
        Backend.waitFor(login::isFinishing, 5000);
        // Checked with endsWith because the label has text before the nickname the server returns
        // for this number.
        assertTrue(text(main, R.id.id_username_tv).endsWith(" , 舞者小明"));
        click(main, R.id.id_tab_message);
        // After sign-in the message tab is expected to fill with content that includes the
        // repair-progress text.
        Backend.waitFor(() -> Screens.text(main.getWindow().getDecorView()).contains("报修进度"), 5000);
    }

    @Test
    public void signInRulesAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the local phone check before any request is made, so the toast is read
        // at once instead of being waited for.
        type(login, R.id.id_login_count_edit, "1380000");
        click(login, R.id.id_login_btn);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.id_login_count_edit, "13800000000");
        click(login, R.id.id_login_btn);
        // A valid number with an empty code fails the next local check.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.id_login_pass_edit, "000000");
        click(login, R.id.id_login_btn);
        // A code that passes local checks is refused by the server, so this toast arrives
        // asynchronously and must be awaited.
        waitToast("手机验证码不匹配");

        // The toggle switches to password sign-in, and its label then offers the way back to code
        // sign-in. The same edit field now takes the password.
        click(login, R.id.id_change_login_type_tv);
        assertEquals("验证码登录", text(login, R.id.id_change_login_type_tv));
        type(login, R.id.id_login_pass_edit, "111111");
        click(login, R.id.id_login_btn);
        waitToast("密码错误");
        // A rejected password leaves the login screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.id_login_pass_edit, "123456");
        click(login, R.id.id_login_btn);
        Backend.waitFor(login::isFinishing, 5000);
        // A successful password sign-in stores the user in preferences, and the stored mobile is
        // the number typed.
        assertEquals("13800000000", MySharedPreferences.getUser().mobile);
    }

    @Test
    public void registerAMemberThenSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.id_login_register_btn);
        RegisterActivity register = Backend.next(login, RegisterActivity.class).get();
        type(register, R.id.mobile_edit, "13700000000");
        click(register, R.id.id_get_code_tv);
        waitToast("验证码已发送");
        // The registration code is issued under purpose "register", separate from sign-in codes
        // for the same server.
        type(register, R.id.code_edit, server.smsCode("13700000000", "register"));
        type(register, R.id.password_edit, "abc123");
        type(register, R.id.repassword_edit, "abc123");
        click(register, R.id.id_register_tv);
        Backend.waitFor(register::isFinishing, 5000);

        // Read without waiting because the toast was shown before the screen finished, which the
        // previous line already waited for.
        assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
        // Signing in with the new number and password shows that the account now exists on the
        // server.
        Backend.signIn("13700000000", "abc123");
    }

    @Test
    public void registerRules() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.mobile_edit, "13800000000");
        click(register, R.id.id_get_code_tv);
        // 13800000000 is already an account, so the server refuses to send it a registration code.
        waitToast("该手机号已注册");
        type(register, R.id.mobile_edit, "13700000000");
        click(register, R.id.id_register_tv);
        // From here the checks run locally in order: the code, then matching passwords, and only
        // then the server's code check.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.code_edit, "123456");
        type(register, R.id.password_edit, "abc123");
        type(register, R.id.repassword_edit, "abc124");
        click(register, R.id.id_register_tv);
        assertEquals("两次密码输入不一致,请检查", ShadowToast.getTextOfLatestToast());
        type(register, R.id.repassword_edit, "abc123");
        click(register, R.id.id_register_tv);
        // The typed code is not the one the server holds, so it is refused remotely and the
        // register screen stays open.
        waitToast("手机验证码不匹配");
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerAMerchant() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.id_organ_register_btn);
        MerchRegisterActivity merch = Backend.next(login, MerchRegisterActivity.class).get();
        assertEquals("商家注册", text(merch, R.id.id_base_title_tv));
        type(merch, R.id.id_merch_name, "星星舞蹈工作室");
        type(merch, R.id.id_name, "王星");
        type(merch, R.id.id_phone, "13600000000");
        click(merch, R.id.id_register_tv);
        // The partial form is refused locally; only after the description, user name and both
        // passwords below are filled does it submit.
        assertEquals("请填写完整的商家信息", ShadowToast.getTextOfLatestToast());
        type(merch, R.id.id_desc, "少儿拉丁舞");
        type(merch, R.id.id_yhm, "xingxing");
        type(merch, R.id.id_pass, "pass01");
        type(merch, R.id.id_repass, "pass01");
        click(merch, R.id.id_register_tv);
        Backend.waitFor(merch::isFinishing, 5000);
        // A successful submission finishes the screen with a toast saying the request awaits
        // review.
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAMobileToAWeChatAccount() {
        // as LoginActivity opens it when login/login answers that a mobile must be bound
        Intent intent = new Intent().putExtra("open_platform",
                "{\"openid\":\"wx-new\",\"nickname\":\"微信用户\",\"avatar\":\"\",\"gender\":\"1\",\"plat_type\":\"wechat\"}");
        // The open_platform extra carries the third-party profile as JSON; with plat_type wechat
        // the notice names WeChat sign-in.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        assertEquals("温馨提示:首次使用微信登陆需要绑定手机号", text(bind, R.id.id_noti_tv));
        type(bind, R.id.id_register_mobile_ed, "13800000000");
        click(bind, R.id.id_bind_tv);
        // Binding without a code is refused locally before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.id_getcode_tv);
        waitToast("验证码已发送");
        // The bind flow uses a code issued under purpose "login", and the number belongs to an
        // existing account.
        type(bind, R.id.id_register_code_ed, server.smsCode("13800000000", "login"));
        click(bind, R.id.id_bind_tv);
        Backend.waitFor(bind::isFinishing, 5000);
        // 200 is the result code the screen returns to its caller on success. The stored user is
        // then the account already tied to this number, not the WeChat profile's nickname.
        assertEquals(200, shadowOf(bind).getResultCode());
        assertEquals("舞者小明", MySharedPreferences.getUser().nickname);
    }

    @Test
    public void profileAvatarNicknameCacheAndSignOut() throws IOException {
        // Signs in through Backend before any screen opens, so MainActivity starts with a member.
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.id_tab_mine);
        // For a member the portrait opens the profile screen instead of sign-in.
        click(main, R.id.id_protrait);
        UserInfoActivity info = Backend.next(main, UserInfoActivity.class).get();
        assertEquals("舞者小明", text(info, R.id.id_nickname_tv));

        // the album, through the photo picker (request 233)
        click(info, R.id.id_edit_photo);
        // The avatar dialog's album entry is tapped by its text.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // 233 is the request code that the picker result must carry when it is delivered below.
        assertEquals(233, shadowOf(info).getNextStartedActivityForResult().requestCode);
        // A real 16x16 PNG is written so the compress-and-upload path gets a decodable file.
        File photo = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric does not run the picker, so its result is delivered by hand with the chosen
        // path under SELECTED_PHOTOS.
        shadowOf(info).callOnActivityResult(233, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The upload is done once the stored avatar URL contains the server's upload path.
        Backend.waitFor(() -> MySharedPreferences.getUser().avatar.contains("/upload"), 5000);

        click(info, R.id.id_edit_nickname);
        // The nickname editor is built from the intent the profile screen started, and its result
        // is forwarded back by hand further down.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        NickNameModifyActivity nick = Robolectric.buildActivity(NickNameModifyActivity.class, started.intent).setup().get();
        // A lone space is treated as no nickname.
        type(nick, R.id.id_nickname_edit, " ");
        click(nick, R.id.save_modify_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.id_nickname_edit, "小明同学");
        click(nick, R.id.save_modify_tv);
        Backend.waitFor(nick::isFinishing, 5000);
        // Forwarding the editor's result code and intent makes the profile show the new name, and
        // the main screen's label changes as well.
        shadowOf(info).callOnActivityResult(started.requestCode, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明同学", text(info, R.id.id_nickname_tv));
        assertTrue(text(main, R.id.id_username_tv).endsWith(" , 小明同学"));

        click(info, R.id.id_clear_cache);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After confirming, the cache size reads 0.0M, even though this test wrote a photo into
        // the cache dir.
        assertEquals("0.0M", text(info, R.id.id_cache_tv));

        click(info, R.id.id_login_out);
        // Signing out closes the profile, clears the login state and returns main to the guest
        // label.
        assertTrue(info.isFinishing());
        assertFalse(MySharedPreferences.isLogin());
        assertEquals("未登陆", text(main, R.id.id_username_tv));
        // the backend kept the changes
        Backend.signIn("13800000000", "123456");
        // Signing in again loads the user from the server, so the new nickname and avatar were
        // saved remotely and not only in preferences.
        assertEquals("小明同学", MySharedPreferences.getUser().nickname);
        assertTrue(MySharedPreferences.getUser().avatar.contains("/upload"));
    }

    @Test
    public void changeTheMobileThenThePassword() {
        Backend.signIn("13800000000", "123456");
        ModifyMobileActivity mobile = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        // The wrong password goes in first so that, with a valid code, the server is the one to
        // refuse the change.
        type(mobile, R.id.password_edit, "000000");
        type(mobile, R.id.mobile_edit, "13500000000");
        click(mobile, R.id.id_get_code_tv);
        waitToast("验证码已发送");
        // Codes for a new number are issued under purpose "changemobile".
        type(mobile, R.id.code_edit, server.smsCode("13500000000", "changemobile"));
        click(mobile, R.id.id_ok_tv);
        waitToast("密码错误");
        type(mobile, R.id.password_edit, "123456");
        click(mobile, R.id.id_ok_tv);
        Backend.waitFor(mobile::isFinishing, 5000);
        // The new number is handed back to the caller in the result's mobile extra.
        assertEquals("13500000000", shadowOf(mobile).getResultIntent().getStringExtra("mobile"));

        ModifyPasswordActivity pass = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The password is reset through the new number, which only works if the mobile change took
        // effect.
        type(pass, R.id.mobile_edit, "13500000000");
        click(pass, R.id.id_get_code_tv);
        waitToast("验证码已发送");
        // This is not the issued code, so the local checks pass and the server reports the
        // mismatch.
        type(pass, R.id.code_edit, "000000");
        type(pass, R.id.password_edit, "newpass");
        type(pass, R.id.repassword_edit, "newpas");
        click(pass, R.id.id_ok_tv);
        assertEquals("两次密码输入不一致,请检查", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.repassword_edit, "newpass");
        click(pass, R.id.id_ok_tv);
        waitToast("手机验证码不匹配");
        type(pass, R.id.code_edit, server.smsCode("13500000000", "changepwd"));
        click(pass, R.id.id_ok_tv);
        Backend.waitFor(pass::isFinishing, 5000);
        // Signing in with the new password on the new number confirms that both changes were
        // stored.
        Backend.signIn("13500000000", "newpass");
    }

    /**
     * Sets the text directly on the view, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        Screens.tap(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) {
        // Polls for up to 5000 ms until the latest toast has exactly this text; an earlier toast
        // with the same text already satisfies it.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
