package com.soldavel.yncda.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Test support: the views and texts a screen shows, and clicks on them. */
public final class Screens {
    private Screens() {
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, one a line. */
    public static String text(View view) {
        return lines(views(view, false, new ArrayList<>()));
    }

    public static String pageText(Activity activity) {
        return pageText(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, one a line, of a pager only its current page. */
    public static String pageText(View view) {
        return lines(views(view, true, new ArrayList<>()));
    }

    /** The first shown text view (of a pager only on its current page) whose text, trimmed, is this; or null. */
    public static TextView find(View root, String text) {
        for (View v : views(root, true, new ArrayList<>())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        }
        return null;
    }

    /** The shown views whose text is exactly this, of a pager only its current page. */
    public static List<View> shown(View root, String text) {
        List<View> out = new ArrayList<>();
        for (View v : views(root, true, new ArrayList<>())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        }
        return out;
    }

    /** The first view of the type under the view, shown or not; or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view, then lets the app run (ButterKnife takes a click only once its last one is handled). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        Backend.waitFor(() -> true, 0);
    }

    /** Clicks the view with this text in the top dialog when that shows it, else on the screen. */
    public static void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
        click(inDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), text);
    }

    /** Whether the top dialog is shown and shows this text. */
    public static boolean dialogSays(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView()).contains(message);
    }

    /** Clicks a button (DialogInterface.BUTTON_...) of the top dialog, then lets the app run. */
    public static void clickDialog(int which) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** Clicks the shown view with this text: itself or its clickable parent, or its row of a list. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.hasOnClickListeners()) {
                tap(c);
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                Backend.waitFor(() -> true, 0);
                return;
            }
        }
        fail("nothing to click at " + text);
    }

    /** The shown views under the view, in order (with page, of a pager only its current page). */
    private static List<View> views(View view, boolean page, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(page && group instanceof ViewPager && child.getLeft() != group.getScrollX())) views(child, page, out);
            }
        }
        return out;
    }

    private static String lines(List<View> views) {
        StringBuilder b = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        }
        return b.toString();
    }
}
