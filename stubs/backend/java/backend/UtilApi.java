// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the utilities (SMS codes, uploads, courier, versions).
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the utilities. Util/send_sms_captcha (the SMS
 * gateway's stand-in: the code is printed on the server's console; fields mobile and type, or
 * scene), Util/upload_img (multipart field file; target=avatar also sets the user's avatar; data =
 * the image URL), util/updateApk (the newest row of apkversions) and util/bootpage (the boot
 * advert: the first row of bootpages with status 1). The download at a version's apkUrl (see
 * apk) stands in for the release build of that version.
 */
public final class UtilApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("Util/send_sms_captcha", q -> {
            String mobile = q.str("mobile");
            String scene = q.any("type", "scene");
            if (!mobile.matches("1\\d{10}")) return fail("手机号码不正确");
            if (scene.equals("register") && q.db.first("users", u -> mobile.equals(s(u, "mobile"))) != null) {
                return fail("该手机号已注册");
            }
            q.server.sendSms(mobile, scene);
            return ok(new JsonObject(), "验证码已发送");
        });
        r.post("Util/upload_img", q -> {
            Req.Upload file = q.file("file");
            if (file == null || file.bytes.length == 0) return fail("请选择图片");
            boolean avatar = q.str("target").equals("avatar");
            if (avatar && q.user == null) return needLogin();
            String url = q.server.saveUpload(file);
            if (avatar) q.user.addProperty("avatar", url);
            return ok(url, "上传成功");
        });
        r.post("util/updateApk", q -> {
            List<JsonObject> versions = q.db.rows("apkversions");
            if (versions.isEmpty()) return fail("暂无版本信息");
            JsonObject v = versions.stream().max((a, b) -> i(a, "versionCode") - i(b, "versionCode")).get();
            return ok(pick(v, "versionCode", "versionName", "apkUrl", "title", "forceUpdate", "updateMsg"));
        });
        r.post("util/bootpage", q -> {
            JsonObject page = q.db.first("bootpages", b -> i(b, "status") == 1);
            return page == null ? fail("暂无启动页") : ok(pick(page, "id", "title", "thumb", "link", "duration"));
        });
    }

    /**
     * The package at this apkUrl: a zip (as an APK is) holding the apkversions row as version.json;
     * null when no version has that URL.
     */
    static byte[] apk(Store db, String url) throws IOException {
        JsonObject v = db.first("apkversions", r -> url.equals(s(r, "apkUrl")));
        if (v == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(v.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
