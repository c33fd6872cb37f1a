// Replacement for Kongzue DialogV2 (com.kongzue.dialog): lifecycle callbacks of a dialog.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface DialogLifeCycleListener {
    void onCreate(Dialog dialog);

    void onShow(Dialog dialog);

    void onDismiss();
}
