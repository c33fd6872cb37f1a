/*
 * Asks the server for the newest app version and, if it is newer than the installed version code,
 * shows the update dialog from MyAdvertisementView. checkUpdate posts to the update URL. The
 * response goes through JsonUtils.parasJson, whose two callbacks either read the version data or
 * report the server's message. isClickCheckUpdate marks a check the user started, and only then is
 * the WaitDialog dismissed and a result toasted. Automatic checks therefore show only the dialog,
 * and only when an update exists.
 */
package com.soldavel.yncda.update;

import android.app.Activity;

import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.MyAdvertisementView;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpGradeUtil {

    private Activity activity;

    /**
     * Kept in a field because update() runs later in the network callback and reads it. A newer
     * checkUpdate call overwrites it.
     */
    private boolean isClickCheckUpdate;//是否是点击手动检测更新


    public UpGradeUtil(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate(final boolean isClickCheckUpdate) {
        this.isClickCheckUpdate = isClickCheckUpdate;
        OkGo.<String>post(Urls.URL_APK_UPDATE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // JsonUtils parses the body and calls one of the two listener methods.
                        // Which one runs depends on that utility.
                        JsonUtils.parasJson(response.body(), activity, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String alertMessage) {
                                try {
                                    // The body is parsed again here because the callback only
                                    // receives the alert message.
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.getInt("status");
                                    // Only status 1 leads to a version comparison. Missing keys
                                    // throw a JSONException, which is caught and printed.
                                    if (status == 1) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        int versionCode = data.getInt("versionCode");//最新版本的版本code
                                        String apkUrl = data.getString("apkUrl");//最新版本的url
                                        String title = data.getString("title");//提示标题
                                        int isMustUpdate = data.getInt("forceUpdate");//是否强制更新，0：否，1：是
                                        String updateMsg = data.getString("updateMsg");//更新说明
                                        // The single update note is wrapped in a one-element list,
                                        // the form that update() and showDialog take.
                                        List<String> updateList = new ArrayList<>();
                                        updateList.add(updateMsg);
                                        // forceUpdate 1 means a forced update. Any other value
                                        // means the update is optional.
                                        update(isMustUpdate == 1 ? true : false, versionCode, apkUrl, title, updateList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse(String alertMessage) {
                                // The server's message is shown only for a manual check.
                                if (isClickCheckUpdate) {
                                    WaitDialog.dismiss();
                                    ToasUtils.showToastMessage(alertMessage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error, a manual check only closes the wait dialog, and no
                        // message is shown.
                        if (isClickCheckUpdate) {
                            WaitDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * 更新app
     */
    private void update(boolean isMustUpdate, int versionCode, String apkUrl, String title, List<String> updateMsg) {
        // Builds a fresh AppInfoManagerUtils from the activity to read the installed version code.
        AppInfoManagerUtils manager = new AppInfoManagerUtils(activity);
        boolean isUpGrade = manager.isUpGrade(versionCode);
        if (isUpGrade) {
            // The dialog receives the force flag, the title, the notes and the APK URL for the new
            // version.
            new MyAdvertisementView(activity).showDialog(isMustUpdate, title, updateMsg, apkUrl);
            if (isClickCheckUpdate) {
                WaitDialog.dismiss();
            }
        } else {
            // The "already the latest version" toast appears only for manual checks.
            if (isClickCheckUpdate) {
                ToasUtils.showToastMessage("已经是最新版本");
                WaitDialog.dismiss();
            }
        }
    }
}
