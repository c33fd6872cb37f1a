/*
 * Asks the server to send an SMS code. A wait dialog shows during the post. When the answer reads
 * status 1, the caller's timer starts. Any other answer, or a network error, ends in a toast, and
 * the countdown does not start. The dialog is closed on both the success and the error path.
 */
package com.soldavel.yncda.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码: posts mobile and type (the scene: login, housesn, changemobile, changepwd,
 * repair) and starts the caller's countdown once the code is sent.
 */
public class GetSmsCodeUtils {

    public static void getCode(final Context context, final CountDownTimer timer, String mobile, String type) {
        WaitDialog.show(context, "正在发送...");
        // The request is tagged with the context, so OkGo can cancel it by that tag.
        NetRequest.getStringPostRequest(Urls.URL_SMSM_CODE)
                .tag(context)
                .params("mobile", mobile)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed before parsing, so the dialog goes away even when the body turns
                        // out bad.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    // Shows the server's msg. A parse failure here is only logged,
                                    // and the timer still starts below.
                                    ToasUtils.showToastMessage(new JSONObject(json).optString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The countdown starts only once the code was sent, so a failed
                                // send leaves the button usable.
                                timer.start();
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                        // Turns the HTTP code into a toast.
                        UIUtils.showErrorToast(context, response.code());
                    }
                });
    }
}
