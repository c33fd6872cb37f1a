// Replacement for Kongzue DialogV2 (com.kongzue.dialog): an item picked in a BottomMenu.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
