// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a short notice (type 1 failure in red, 2
// success in green) that closes itself after 1.5 s (howLong 0) or 3 s. Built on the AppCompat AlertDialog.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

public class TipDialog {
    private final AlertDialog dialog;

    private TipDialog(Context context, String tip, int howLong, int type) {
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(tip);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(type == 1 ? Color.rgb(0xC6, 0x28, 0x28) : type == 2 ? Color.rgb(0x2E, 0x7D, 0x32) : Color.DKGRAY);
        dialog = new AlertDialog.Builder(context).setView(text).create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, howLong == 0 ? 1500 : 3000);
    }

    public static TipDialog show(Context context, String tip, int howLong, int type) {
        return new TipDialog(context, tip, howLong, type);
    }
}
