package com.soldavel.yncda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldavel.yncda.activity.CourseDetailActivity;
import com.soldavel.yncda.activity.MyOrderStateListActivity;
import com.soldavel.yncda.activity.OrderCommentActivity;
import com.soldavel.yncda.activity.OrderDetialActivity;
import com.soldavel.yncda.activity.PaymentActivity;
import com.soldavel.yncda.activity.SeeLogisticsActivity;
import com.soldavel.yncda.bean.InfoBean;
import com.soldavel.yncda.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders: my orders by status, the order detail, comments, after-sale requests, logistics and the
 * consumption code, against the backend replacement, signed in as the demo user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class OrdersTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.signIn("13800000000", "123456");
    }

    @Test
    public void ordersByStatusCancelWithAReasonThenDelete() {
        MyOrderStateListActivity list = Robolectric.buildActivity(MyOrderStateListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        waitText(screen, "纯棉舞蹈练功服");
        tab(list, 1);
        waitText(screen, "取消订单");

        // the reason is needed: an empty one keeps the dialog open
        click(screen, "取消订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入取消订单的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input(dialog).setText("时间不合适");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "订单取消成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(text(screen).contains("取消订单"));

        // now the newest of the cancelled ones, where it can be deleted for good
        tab(list, 5);
        Backend.waitFor(() -> text(screen).contains("红色 S") && text(screen).contains("街舞进阶班"), 5000);
        click(screen, "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        tab(list, 0);
        tab(list, 5);
        waitText(screen, "街舞进阶班");
        assertFalse(text(screen).contains("红色 S"));
    }

    @Test
    public void orderRowsOpenPaymentCourseCommentsAndLogistics() {
        MyOrderStateListActivity list = Robolectric.buildActivity(MyOrderStateListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        tab(list, 1);
        waitText(screen, "支付");
        click(screen, "支付");
        assertEquals(1, Backend.next(list, PaymentActivity.class).get().getIntent().getIntExtra("orderid", 0));

        tab(list, 2);
        waitText(screen, "查看物流");
        click(screen, "去上课");
        assertEquals("民族舞基础班", Backend.next(list, CourseDetailActivity.class).get().getIntent().getStringExtra("title"));
        clickNth(screen, "查看物流", 1);
        InfoBean bean = (InfoBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("YT9876543210", bean.expresssn);

        tab(list, 3);
        waitText(screen, "去评价");
        click(screen, "去评价");
        assertEquals(3, Backend.next(list, OrderCommentActivity.class).get().getIntent().getIntExtra("orderid", 0));
        tab(list, 4);
        waitText(screen, "查看评论");
        click(screen, "查看评论");
        assertEquals(6, Backend.next(list, OrderCommentActivity.class).get().getIntent().getIntExtra("orderid", 0));
    }

    // ---- helpers

    private static void tab(MyOrderStateListActivity list, int position) {
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        Backend.waitFor(() -> true, 0);
    }

    /** Waits until the screen shows the text (fails with what it shows). */
    private static void waitText(View screen, String expected) {
        try {
            Backend.waitFor(() -> text(screen).contains(expected), 5000);
        } catch (AssertionError e) {
            ViewPager vp = screen.findViewById(R.id.viewPager);
            StringBuilder d = new StringBuilder("cur " + vp.getCurrentItem() + " scrollX " + vp.getScrollX() + " w " + vp.getWidth());
            for (int i = 0; i < vp.getChildCount(); i++) d.append(" | ").append(vp.getChildAt(i).getClass().getSimpleName()).append(" left ").append(vp.getChildAt(i).getLeft());
            throw new AssertionError("no " + expected + " in\n" + text(screen) + d);
        }
    }

    private static EditText input(Dialog dialog) {
        return find(dialog.getWindow().getDecorView(), EditText.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View root, String label) {
        clickNth(root, label, 0);
    }

    private static void clickNth(View root, String label, int n) {
        java.util.List<View> found = new java.util.ArrayList<>();
        shown(root, label, found);
        assertTrue("no " + label + " (" + n + ") in\n" + text(root), found.size() > n);
        found.get(n).performClick();
        Backend.waitFor(() -> true, 0);
    }

    private static void shown(View view, String label, java.util.List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && child.getLeft() != group.getScrollX()) continue;
                shown(child, label, out);
            }
        }
    }

    /** The texts shown under the view, one a line (of a pager only its current page). */
    private static String text(View view) {
        StringBuilder b = new StringBuilder();
        text(view, b);
        return b.toString();
    }

    private static void text(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof ViewPager && child.getLeft() != group.getScrollX()) continue;
                text(child, b);
            }
        }
    }
}
