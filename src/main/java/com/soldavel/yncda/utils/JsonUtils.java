package com.soldavel.yncda.utils;

import android.content.Context;

import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.Constant;
import com.soldavel.yncda.configure.MySharedPreferences;

import org.json.JSONObject;

/**
 * Reads the envelope {"status":1|0|3, "msg":"…", "time":…, "data":…}: status 1 hands the whole body
 * to resultCodeTrue, anything else hands msg to resultCodeFalse. Status 3 (token invalid) also
 * clears the stored login first.
 */
public class JsonUtils {

    public interface IparasJsonListener {
        void resultCodeTrue(String json);

        void resultCodeFalse(String msg);
    }

    public static void parasJson(String body, Context context, IparasJsonListener listener) {
        int status;
        String msg;
        try {
            JSONObject jsonObject = new JSONObject(body);
            status = jsonObject.getInt("status");
            msg = jsonObject.optString("msg");
        } catch (Exception e) {
            listener.resultCodeFalse("服务器数据异常，请稍后重试");
            return;
        }
        if (status == Constant.RESULT_SUCCESS_CODE) {
            listener.resultCodeTrue(body);
            return;
        }
        if (status == Constant.RESULT_TOKEN_ERRPR) {
            // 登录失效: 清除登录信息
            MySharedPreferences.setLogin(false);
            MySharedPreferences.saveUser(new User());
        }
        listener.resultCodeFalse(msg);
    }
}
