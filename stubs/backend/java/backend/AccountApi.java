// Replacement for the app's HTTP backend, which can't be had (stubs/backend): signing in and the account.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: signing in and the account. login/login (by
 * SMS code, by password, by a third-party openid, or binding a mobile to an openid),
 * login/register, member/jpushregId, the profile (member/changeinfo, member/changemobile,
 * member/changepwd), the merchant application (merch/register) and the daily sign-in (sign/index,
 * sign/dosign: credit +1 once a day). Tables: users (password, token, credit, levelid, open
 * {plat_type: openid}, regId), levels, signs {uid, day}, merchapplies (status 0 = awaiting review).
 */
public final class AccountApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("login/login", AccountApi::login);
        r.post("login/register", AccountApi::register);
        r.user("member/jpushregId", q -> {
            q.user.addProperty("regId", q.str("regId"));
            return ok(new JsonObject());
        });
        r.user("member/changeinfo", q -> {
            if (q.str("nickname").trim().isEmpty()) return fail("请输入昵称");
            q.user.addProperty("nickname", q.str("nickname").trim());
            return ok(new JsonObject(), "修改成功");
        });
        r.user("member/changemobile", q -> {
            String mobile = q.str("mobile");
            if (!q.str("password").equals(s(q.user, "password"))) return fail("密码错误");
            if (!mobile.matches("1\\d{10}")) return fail("手机号码不正确");
            if (byMobile(q, mobile) != null) return fail("该手机号已被使用");
            if (!q.server.checkSms(mobile, "changemobile", q.str("smscode"))) return fail("手机验证码不匹配");
            q.user.addProperty("mobile", mobile);
            return ok(new JsonObject(), "修改成功");
        });
        r.post("member/changepwd", q -> {
            JsonObject user = byMobile(q, q.str("mobile"));
            if (user == null) return fail("该手机号未注册");
            if (q.str("pwd").isEmpty()) return fail("密码不能为空");
            if (!q.server.checkSms(q.str("mobile"), "changepwd", q.str("smscode"))) return fail("手机验证码不匹配");
            user.addProperty("password", q.str("pwd"));
            return ok(new JsonObject(), "密码重置成功");
        });
        r.post("merch/register", AccountApi::merchRegister);
        r.user("sign/index", q -> ok(obj("signed", signedToday(q) ? 1 : 0, "credit", i(q.user, "credit"))));
        r.user("sign/dosign", q -> {
            if (signedToday(q)) return fail("今天已经签到过了");
            q.db.insert("signs", obj("uid", q.uid(), "day", LocalDate.now().toString(), "createtime", now()));
            q.user.addProperty("credit", i(q.user, "credit") + 1);
            return ok(obj("signed", 1, "credit", i(q.user, "credit")), "签到成功");
        });
    }

    private static boolean signedToday(Req q) {
        String today = LocalDate.now().toString();
        return q.db.first("signs", s -> i(s, "uid") == q.uid() && today.equals(s(s, "day"))) != null;
    }

    private static JsonObject login(Req q) {
        String mobile = q.str("mobile");
        if (!q.str("open_platform").isEmpty()) return openLogin(q, mobile);
        JsonObject user = byMobile(q, mobile);
        if (user == null) return fail("该手机号未注册");
        if (q.has("password")) {
            if (!q.str("password").equals(s(user, "password"))) return fail("密码错误");
        } else if (!q.server.checkSms(mobile, "login", q.str("captcha"))) {
            return fail("手机验证码不匹配");
        }
        return signedIn(q, user, "登录成功");
    }

    /** Third-party sign-in: a bound openid signs in; else with mobile + captcha it binds (creating the user); else status -2. */
    private static JsonObject openLogin(Req q, String mobile) {
        JsonObject open;
        try {
            open = new JsonParser().parse(q.str("open_platform")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        String plat = s(open, "plat_type"), openid = s(open, "openid");
        if (openid.isEmpty()) return fail("参数错误");
        JsonObject user = q.db.first("users", u -> u.has("open") && openid.equals(s(u.getAsJsonObject("open"), plat)));
        if (user != null) return signedIn(q, user, "登录成功");
        if (mobile.isEmpty()) return status(-2, "请绑定手机号", new JsonObject());
        if (!q.server.checkSms(mobile, "login", q.str("captcha"))) return fail("手机验证码不匹配");
        user = byMobile(q, mobile);
        if (user == null) user = newUser(q, mobile, "", s(open, "nickname"), s(open, "avatar"));
        if (!user.has("open")) user.add("open", new JsonObject());
        user.getAsJsonObject("open").addProperty(plat, openid);
        return signedIn(q, user, "绑定成功");
    }

    private static JsonObject register(Req q) {
        String mobile = q.str("mobile");
        String pwd = q.any("pwd", "password");
        if (!mobile.matches("1\\d{10}")) return fail("手机号码不正确");
        if (byMobile(q, mobile) != null) return fail("该手机号已注册");
        if (pwd.isEmpty()) return fail("密码不能为空");
        if (q.has("repwd") && !pwd.equals(q.str("repwd"))) return fail("两次输入的密码不一致");
        if (!q.server.checkSms(mobile, "register", q.any("smscode", "captcha"))) return fail("手机验证码不匹配");
        return signedIn(q, newUser(q, mobile, pwd, "", ""), "注册成功");
    }

    private static JsonObject merchRegister(Req q) {
        String username = q.str("username");
        for (String k : new String[]{"merchname", "realname", "mobile", "desc", "username", "password"}) {
            if (q.str(k).trim().isEmpty()) return fail("请填写完整的商家信息");
        }
        if (!q.str("mobile").matches("1\\d{10}")) return fail("手机号码不正确");
        if (!q.str("password").equals(q.str("repassword"))) return fail("两次输入的密码不一致");
        if (q.db.first("merchapplies", m -> username.equals(s(m, "username"))) != null) return fail("该用户名已被使用");
        q.db.insert("merchapplies", obj("merchname", q.str("merchname"), "realname", q.str("realname"), "mobile", q.str("mobile"),
                "desc", q.str("desc"), "username", username, "password", q.str("password"), "status", 0, "createtime", now()));
        return ok(new JsonObject(), "申请已提交，请等待审核");
    }

    private static JsonObject byMobile(Req q, String mobile) {
        return mobile.isEmpty() ? null : q.db.first("users", u -> mobile.equals(s(u, "mobile")));
    }

    private static JsonObject newUser(Req q, String mobile, String pwd, String nickname, String avatar) {
        JsonObject settings = q.db.find("settings", 1);
        return q.db.insert("users", obj("groupid", 1, "levelid", 1, "username", mobile, "mobile", mobile, "password", pwd,
                "nickname", nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname,
                "realname", "", "avatar", avatar.isEmpty() ? q.base() + "img/avatar.png" : avatar,
                "province", s(settings, "province"), "city", s(settings, "city"), "area", s(settings, "area"),
                "credit", 0, "token", "", "regId", q.str("regId"), "createtime", now()));
    }

    /** Gives the user a new token (the old one stops working) and answers the user. */
    private static JsonObject signedIn(Req q, JsonObject user, String msg) {
        user.addProperty("token", q.server.newToken());
        if (!q.str("regId").isEmpty()) user.addProperty("regId", q.str("regId"));
        return ok(user(q, user), msg);
    }

    /** The user as the app reads it (bean User): no password, with the level. */
    public static JsonObject user(Req q, JsonObject row) {
        JsonObject u = pick(row, "id", "groupid", "username", "mobile", "avatar", "realname", "nickname", "token",
                "province", "city", "area", "credit");
        JsonObject level = q.db.find("levels", i(row, "levelid"));
        u.add("level", obj("level", i(level, "level"), "levelname", s(level, "levelname"), "discount", i(level, "discount"),
                "ordermoney", s(level, "ordermoney"), "memberno", 10000 + i(row, "id")));
        return u;
    }
}
