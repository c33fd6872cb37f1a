// Stand-in for the Alipay SDK (billing): every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing). No payment service can be reached, so every
 * payment answers UNPAID: resultStatus "6001", memo "支付宝不可用". Only test code may set
 * {@link #paidForTests} to get the paid answer (resultStatus "9000").
 */
public class PayTask {
    /** Set to true by test code only. */
    public static boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /**
     * Blocking call (run it off the main thread); answers at once.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付宝不可用");
        }
        result.put("result", "");
        return result;
    }
}
