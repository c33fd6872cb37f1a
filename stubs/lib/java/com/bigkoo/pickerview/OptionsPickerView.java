// Replacement for Android-PickerView 3.x (com.bigkoo.pickerview): a dialog with three linked wheels
// (a NumberPicker per level; the second and third follow the choices before them) and a confirm button
// ("确定", positive) that hands the three chosen indices to OnOptionsSelectListener. Built on the
// AppCompat AlertDialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    /**
     * Builds a platform AlertDialog with Cancel and Confirm buttons at its foot, unlike the
     * library's own panel rising from the bottom with both buttons in a bar above the wheels.
     */
    public void show() {
        final Context context = builder.context;
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 8);
        if (builder.titleSize > 0) title.setTextSize(builder.titleSize);
        root.addView(title);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        final NumberPicker p1 = wheel(wheels), p2 = wheel(wheels), p3 = wheel(wheels);
        fill(p1, options1);
        final Runnable follow3 = new Runnable() {
            @Override
            public void run() {
                fill(p3, options3 == null ? null : at(at(options3, p1.getValue()), p2.getValue()));
            }
        };
        final Runnable follow2 = new Runnable() {
            @Override
            public void run() {
                fill(p2, options2 == null ? null : at(options2, p1.getValue()));
                follow3.run();
            }
        };
        follow2.run();
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                follow2.run();
            }
        });
        p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                follow3.run();
            }
        });
        new AlertDialog.Builder(context).setView(root).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The listener gets the dialog's content layout as its View, whereas the
                    // library passes the view that was given to show(View), a method this stub
                    // lacks.
                    if (builder.listener != null) builder.listener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue(), root);
                }).show();
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker p = new NumberPicker(builder.context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the platform wheel has no text colour or size setters, so both settings
        // are dropped there, whereas the library applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (builder.textColorCenter != null) p.setTextColor(builder.textColorCenter);
            if (builder.contentTextSize > 0) p.setTextSize(builder.contentTextSize * p.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Shows the items (their toString) on the wheel, at the first one; a wheel with none is hidden. */
    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) labels[i] = String.valueOf(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(labels.length - 1);
        p.setDisplayedValues(labels);
        p.setValue(0);
        p.setWrapSelectorWheel(false);
        p.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private Integer textColorCenter;
        private int contentTextSize, titleSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        /** Accepted and ignored: the platform wheel draws its own dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** The wheels' text colour (Android 10 and later). */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** The wheels' text size in sp (Android 10 and later). */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
