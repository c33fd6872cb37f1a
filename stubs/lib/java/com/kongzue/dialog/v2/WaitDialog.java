// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a progress dialog with a short text, one at a
// time (show replaces the current one, dismiss closes it). Built on the AppCompat AlertDialog.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.listener.DialogLifeCycleListener;

public class WaitDialog {
    private static WaitDialog current;
    private final AlertDialog dialog;
    private DialogLifeCycleListener lifeCycleListener;

    private WaitDialog(Context context, String tip) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setPadding(pad, pad, pad, pad);
        view.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(tip);
        text.setPadding(pad, 0, 0, 0);
        text.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        // Android delivers these two through the main looper, so a listener set right after
        // show() or dismiss() still hears them.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (lifeCycleListener != null) lifeCycleListener.onShow(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (current == WaitDialog.this) current = null;
                if (lifeCycleListener != null) lifeCycleListener.onDismiss();
            }
        });
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        current = new WaitDialog(context, tip);
        current.dialog.show();
        return current;
    }

    /** Closes the current wait dialog, if any. */
    public static void dismiss() {
        WaitDialog w = current;
        current = null;
        if (w != null && w.dialog.isShowing()) w.dialog.dismiss();
    }

    public void setDialogLifeCycleListener(DialogLifeCycleListener listener) {
        lifeCycleListener = listener;
    }
}
