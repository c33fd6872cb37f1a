package com.soldavel.yncda.utils;

import android.widget.Toast;

/**
 * Short toast on the application context.
 */
public class ToasUtils {

    public static void showToastMessage(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
