// Replacement for Kongzue DialogV2 (com.kongzue.dialog): the OK button of an InputDialog.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
