// Replacement for Kongzue DialogV2 (com.kongzue.dialog): a menu at the bottom of the screen, one
// clickable TextView per item (a click closes the menu and hands on the item's text and index), an
// optional title, and a cancel (negative, "取消") button. Built on the AppCompat AlertDialog.
package com.kongzue.dialog.v2;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

import java.util.List;

public class BottomMenu {
    private final AlertDialog dialog;
    private final TextView titleView;

    private BottomMenu(AppCompatActivity activity, List<String> items, final OnMenuItemClickListener listener, boolean showCancelButton) {
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(View.GONE);
        list.addView(titleView);
        for (int i = 0; i < items.size(); i++) {
            final String text = items.get(i);
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(text);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(text, index);
                }
            });
            list.addView(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(list);
        if (showCancelButton) builder.setNegativeButton("取消", null);
        dialog = builder.create();
        dialog.show();
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public static BottomMenu show(AppCompatActivity activity, List<String> menuText, OnMenuItemClickListener listener, boolean isShowCancelButton) {
        return new BottomMenu(activity, menuText, listener, isShowCancelButton);
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }
}
