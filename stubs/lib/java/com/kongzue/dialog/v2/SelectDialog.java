// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a question with an OK (positive) and a cancel
// (negative) button, each with its listener (null: the button only closes). Built on the AppCompat
// AlertDialog.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class SelectDialog {
    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String message,
                                    DialogInterface.OnClickListener onOkButtonClickListener) {
        return show(context, title, message, "确定", onOkButtonClickListener, "取消", null);
    }

    public static SelectDialog show(Context context, String title, String message, String okButtonText,
                                    DialogInterface.OnClickListener onOkButtonClickListener) {
        return show(context, title, message, okButtonText, onOkButtonClickListener, "取消", null);
    }

    public static SelectDialog show(Context context, String title, String message, String okButtonText,
                                    DialogInterface.OnClickListener onOkButtonClickListener, String cancelButtonText,
                                    DialogInterface.OnClickListener onCancelButtonClickListener) {
        AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButtonText, onOkButtonClickListener)
                .setNegativeButton(cancelButtonText, onCancelButtonClickListener).create();
        d.show();
        return new SelectDialog(d);
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }
}
