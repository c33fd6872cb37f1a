// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a message with one button (its listener may be
// null: the button then only closes). Built on the AppCompat AlertDialog (positive button).
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class MessageDialog {
    private final AlertDialog dialog;

    private MessageDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static MessageDialog show(Context context, String title, String message, String buttonText,
                                     DialogInterface.OnClickListener onOkButtonClickListener) {
        AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, onOkButtonClickListener).create();
        d.show();
        return new MessageDialog(d);
    }

    public MessageDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }
}
