// Replacement for Kongzue DialogV2 (com.kongzue.dialog): global settings. The theme value is kept but
// changes nothing: every dialog uses the app's AppCompat theme.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static int dialog_theme = 0;
}
