// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a text input (id android.R.id.edit) with OK
// (positive, "确定") and cancel (negative, "取消") buttons. OK hands the dialog and the text to the listener and leaves closing
// to it. Built on the AppCompat AlertDialog.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

public class InputDialog {
    private final AlertDialog dialog;

    private InputDialog(Context context, String title, String message, final InputDialogOkButtonClickListener listener) {
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(dialog, input.getText().toString());
                else dialog.dismiss();
            }
        });
    }

    public static InputDialog show(Context context, String title, String message, InputDialogOkButtonClickListener listener) {
        return new InputDialog(context, title, message, listener);
    }

    public InputDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }
}
