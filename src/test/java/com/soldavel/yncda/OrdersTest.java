/*
 * Drives the order screens under Robolectric against Backend. Each test builds one screen with
 * setup(), reads its decor view and waits through Backend.waitFor until expected text has loaded.
 * It then taps by visible label and checks toasts, dialogs, the extras of the next started
 * activity, or the status text after a change. Robolectric only records started activities, so
 * flows that cross screens build the next one from its recorded intent and hand results back with
 * Backend.returnResult. Changes made on one screen are read back from Backend by the next screen
 * within the same test, and setUp resets Backend before every test.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.find;
import static com.soldavel.yncda.support.Screens.pageText;
import static com.soldavel.yncda.support.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.soldavel.yncda.activity.ApplyConfirmInfoActivity;
import com.soldavel.yncda.activity.ApplyTkThHhActivity;
import com.soldavel.yncda.activity.ChooseExpressActivity;
import com.soldavel.yncda.activity.ConsultHistoryActivity;
import com.soldavel.yncda.activity.CourseDetailActivity;
import com.soldavel.yncda.activity.MyOrderStateListActivity;
import com.soldavel.yncda.activity.OrderCommentActivity;
import com.soldavel.yncda.activity.OrderCommentActivity2;
import com.soldavel.yncda.activity.OrderDetialActivity;
import com.soldavel.yncda.activity.PaymentActivity;
import com.soldavel.yncda.activity.ResultActivity;
import com.soldavel.yncda.activity.SeeLogisticsActivity;
import com.soldavel.yncda.activity.VerifyCodeActivity;
import com.soldavel.yncda.activity.VerifyStoreListActivity;
import com.soldavel.yncda.bean.InfoBean;
import com.soldavel.yncda.support.Backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
        // Reset runs before sign-in so each test starts from the same orders, whatever earlier
        // tests cancelled, deleted, reviewed or applied for.
        Backend.reset();
        Backend.signIn("13800000000", "123456");
    }

    @Test
    public void ordersByStatusCancelWithAReasonThenDelete() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be read and clicked.
        MyOrderStateListActivity list = Robolectric.buildActivity(MyOrderStateListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        // Waiting for a known row first means the first load has arrived before the tab is
        // switched.
        waitText(screen, "纯棉舞蹈练功服");
        tab(list, "待支付");
        waitText(screen, "取消订单");

        // the reason is needed: an empty one keeps the dialog open
        click(screen, "取消订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is pressed while the reason field is still empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入取消订单的原因", ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough; the dialog must also still be showing, proving the empty
        // reason did not close it.
        assertTrue(dialog.isShowing());
        input(dialog).setText("时间不合适");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancelling goes through Backend, so the success toast is awaited rather than read at
        // once.
        Backend.waitFor(() -> "订单取消成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // No row on the pending tab shows a cancel button any more, so the cancelled order has
        // left that tab.
        assertFalse(pageText(screen).contains("取消订单"));

        // now the newest of the cancelled ones, where it can be deleted for good
        tab(list, "已取消");
        // Both titles must be listed: "红色 S" is in the row about to be deleted and "街舞进阶班" in one
        // that stays.
        Backend.waitFor(() -> pageText(screen).contains("红色 S") && pageText(screen).contains("街舞进阶班"), 5000);
        click(screen, "删除");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Switching to another tab and back makes the cancelled tab load again.
        tab(list, "全部");
        tab(list, "已取消");
        // Waiting for the row that stays proves the reload finished, so the missing "红色 S" is not
        // just an empty, still-loading list.
        waitText(screen, "街舞进阶班");
        assertFalse(pageText(screen).contains("红色 S"));
    }

    @Test
    public void orderRowsOpenPaymentCourseCommentsAndLogistics() {
        MyOrderStateListActivity list = Robolectric.buildActivity(MyOrderStateListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        tab(list, "待支付");
        waitText(screen, "取消订单");
        click(screen, "支付");
        // Backend.next gives a controller for the activity the list just started; its intent
        // carries order id 1, the pending order.
        assertEquals(1, Backend.next(list, PaymentActivity.class).get().getIntent().getIntExtra("orderid", 0));

        tab(list, "待使用");
        waitText(screen, "查看物流");
        click(screen, "去上课");
        assertEquals("民族舞基础班", Backend.next(list, CourseDetailActivity.class).get().getIntent().getStringExtra("title"));
        // clickNth counts from zero, so index 1 is the second 查看物流 button on the 待使用 tab.
        clickNth(screen, "查看物流", 1);
        // The logistics screen gets the whole order as a serialized InfoBean under "bean", so that
        // extra is read from the started intent.
        InfoBean bean = (InfoBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("YT9876543210", bean.expresssn);

        tab(list, "待评价");
        waitText(screen, "去评价");
        click(screen, "去评价");
        // Both 去评价 and 查看评论 open OrderCommentActivity; only the order id tells them apart, 3 here
        // and 6 below.
        assertEquals(3, Backend.next(list, OrderCommentActivity.class).get().getIntent().getIntExtra("orderid", 0));
        tab(list, "已完成");
        waitText(screen, "查看评论");
        click(screen, "查看评论");
        assertEquals(6, Backend.next(list, OrderCommentActivity.class).get().getIntent().getIntExtra("orderid", 0));
    }

    @Test
    public void orderDetailShowsTheOrderPaysAndCancels() {
        // open builds the detail screen with the order id as its only extra.
        OrderDetialActivity detail = open(OrderDetialActivity.class, "orderid", 1);
        View screen = detail.getWindow().getDecorView();
        waitText(screen, "订单状态:待支付");
        String shown = pageText(screen);
        // The whole page text is the assert message, so a failure shows what was on screen; the
        // checks cover consignee, address, goods, price, order number and status note.
        assertTrue(shown, shown.contains("收货人:张明  13800000000") && shown.contains("四川省-成都市-锦江区  红星路二段50号")
                && shown.contains("纯棉舞蹈练功服") && shown.contains("￥ 178.00") && shown.contains("YN20240603001")
                && shown.contains("订单已提交，等待付款"));
        click(screen, "付款");
        assertEquals(1, Backend.next(detail, PaymentActivity.class).get().getIntent().getIntExtra("orderid", 0));

        // This time a reason is typed before confirming, so the dialog is expected to close and
        // the order to be cancelled.
        click(screen, "取消订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog).setText("买错了");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitText(screen, "订单状态:用户取消");
        // The status note carries the reason typed into the dialog.
        assertTrue(pageText(screen).contains("订单已取消：买错了"));
        // shows matches the exact label, so this checks that the 付款 button is gone.
        assertFalse(shows(screen, "付款"));
    }

    @Test
    public void verifiedOrdersOpenTheCourseTheRefundAndTheConsumptionCode() {
        // Order 5 is paid but not yet shipped; its detail offers the course and a refund.
        OrderDetialActivity paid = open(OrderDetialActivity.class, "orderid", 5);
        View screen = paid.getWindow().getDecorView();
        waitText(screen, "订单状态:待发货");
        click(screen, "课程详情");
        assertEquals("街舞进阶班", Backend.next(paid, CourseDetailActivity.class).get().getIntent().getStringExtra("title"));
        click(screen, "申请退款");
        // The refund form is started for a result, so it is taken from the for-result queue; rtype
        // 0 here, against 1 for the return chosen in applyForAReturnFromTheOrder.
        Intent refund = shadowOf(paid).getNextStartedActivityForResult().intent;
        assertEquals(ApplyTkThHhActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(0, refund.getIntExtra("rtype", -1));

        OrderDetialActivity toUse = open(OrderDetialActivity.class, "orderid", 2);
        View screen2 = toUse.getWindow().getDecorView();
        waitText(screen2, "订单状态:待使用");
        click(screen2, "消费码");
        VerifyCodeActivity code = Backend.next(toUse, VerifyCodeActivity.class).get();
        String shown = pageText(code.getWindow().getDecorView());
        // The code screen shows the code number together with the school name and its address.
        assertTrue(shown, shown.contains("编号 : 835210") && shown.contains("星光舞蹈学校") && shown.contains("成都市锦江区春熙路88号"));
    }

    @Test
    public void theStoresThatTakeTheCode() {
        VerifyStoreListActivity stores = open(VerifyStoreListActivity.class, "goodsid", 4);
        waitText(stores.getWindow().getDecorView(), "成都市锦江区春熙路88号");
    }

    @Test
    public void reviewACourseWithRatingsAndAPhoto() throws Exception {
        // OrderCommentActivity2 is the course review, with four rating bars where
        // OrderCommentActivity has one.
        OrderCommentActivity2 comment = open(OrderCommentActivity2.class, "orderid", 10);
        View screen = comment.getWindow().getDecorView();
        waitText(screen, "民族舞基础班");
        ((EditText) comment.findViewById(R.id.id_comment_edit)).setText("老师很耐心");
        click(screen, "提交评价");
        // Text alone is refused while the ratings are unset; the expected toast includes its
        // trailing space.
        assertEquals("给老师个评分呗 ", ShadowToast.getTextOfLatestToast());
        // Every one of the four bars is rated, so the rating check passes.
        for (int id : new int[]{R.id.id_teacher_rating, R.id.id_cursor_rating, R.id.id_address_rating, R.id.id_server_rating}) {
            ((RatingBar) comment.findViewById(id)).setRating(4);
        }
        pickPhoto(comment, comment.findViewById(R.id.id_gridview));
        GridView grid = comment.findViewById(R.id.id_gridview);
        // One picked photo brings the grid to two cells.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 2, 5000);

        click(screen, "提交评价");
        // The comment time view exists only once the saved review is shown, so its appearance
        // marks the submit as done.
        Backend.waitFor(() -> comment.findViewById(R.id.id_comment_time_tv) != null, 5000);
        assertEquals("老师很耐心", ((EditText) comment.findViewById(R.id.id_comment_edit)).getText().toString());
        // After saving, the text is kept, the grid is down to one cell and the submit button is
        // gone.
        assertEquals(1, ((GridView) comment.findViewById(R.id.id_gridview)).getAdapter().getCount());
        assertFalse(shows(screen, "提交评价"));
    }

    @Test
    public void aReviewNeedsTextAndARating() {
        OrderCommentActivity comment = open(OrderCommentActivity.class, "orderid", 3);
        View screen = comment.getWindow().getDecorView();
        waitText(screen, "家用舞蹈把杆");
        click(screen, "提交评价");
        // The text is checked before the rating; only when both are given does submit go through.
        assertEquals("请输入你的评论", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.id_comment_edit)).setText("很结实");
        click(screen, "提交评价");
        assertEquals("给个评分呗 ", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.id_user_commen_ratingbar)).setRating(5);
        click(screen, "提交评价");
        Backend.waitFor(() -> comment.findViewById(R.id.id_comment_time_tv) != null, 5000);
    }

    @Test
    public void applyForAReturnFromTheOrder() {
        OrderDetialActivity detail = open(OrderDetialActivity.class, "orderid", 3);
        View screen = detail.getWindow().getDecorView();
        // Order 3 awaits review, and after-sale can be applied for from there.
        waitText(screen, "订单状态:待评价");
        click(screen, "申请售后");
        click(screen, "下一步");
        // 下一步 with no after-sale type chosen only shows a toast.
        assertEquals("请选择售后类型", ShadowToast.getTextOfLatestToast());
        // id_th_rl picks the return type, sent on as rtype 1.
        detail.findViewById(R.id.id_th_rl).performClick();
        click(screen, "下一步");
        // peek leaves the intent queued; the form is built from it by hand because Robolectric
        // does not start it.
        ShadowActivity.IntentForResult apply = shadowOf(detail).peekNextStartedActivityForResult();
        assertEquals(1, apply.intent.getIntExtra("rtype", -1));

        ApplyTkThHhActivity form = Robolectric.buildActivity(ApplyTkThHhActivity.class, apply.intent).setup().get();
        View fields = form.getWindow().getDecorView();
        waitText(fields, "家用舞蹈把杆");
        // The page text opens with the form's title, showing rtype 1 led to 申请退货.
        assertTrue(pageText(fields).startsWith("申请退货"));
        // the goods to send back are ticked, and a reason is needed
        form.findViewById(R.id.flage_iv).performClick();
        click(fields, "提交申请");
        assertEquals("请选择要申请售后的商品", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.flage_iv).performClick();
        click(fields, "提交申请");
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_reason_edit)).setText("尺寸不合适");
        click(fields, "提交申请");
        // The form finishes only after Backend accepts the request.
        Backend.waitFor(form::isFinishing, 5000);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());

        // The detail shows the new status only after the form's result is delivered to it.
        Backend.returnResult(detail, form);
        waitText(screen, "订单状态:退货退款申请中");
    }

    @Test
    public void afterSaleListOpensARequestThatCanBeCancelled() {
        MyOrderStateListActivity list = Robolectric.buildActivity(MyOrderStateListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        tab(list, "售后");
        // The after-sale tab lists requests in different states, here one pending refund and one
        // return the seller agreed to.
        waitText(screen, "退款申请中");
        assertTrue(pageText(screen).contains("卖家同意退货"));
        // Index 2 is the third 查看详情 button.
        clickNth(screen, "查看详情", 2);
        ResultActivity result = Backend.next(list, ResultActivity.class).get();
        View detail = result.getWindow().getDecorView();
        // The date line appears once the refund detail has loaded.
        waitText(detail, "您于 2024年03月28日");
        assertTrue(pageText(detail).startsWith("退款详情\n退款申请中"));

        click(detail, "取消申请");
        // Cancelling needs a confirmation before the request is withdrawn.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitText(detail, "退款已取消");
        // The history row opens the record of the request, which then lists the withdrawal.
        result.findViewById(R.id.id_xs_history_rl).performClick();
        ConsultHistoryActivity history = Backend.next(result, ConsultHistoryActivity.class).get();
        waitText(history.getWindow().getDecorView(), "【撤销了申请】");
    }

    @Test
    public void sendTheReturnedGoodsCourierAndNumber() {
        // Built directly from rtype 1 and refundid 1, a return the seller has agreed to.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("rtype", 1).putExtra("refundid", 1)).setup().get();
        View detail = result.getWindow().getDecorView();
        waitText(detail, "卖家同意退货");
        assertTrue(pageText(detail).contains("寄送地址 ：四川省•成都市•锦江区  春熙路88号星光舞蹈学校前台"));
        click(detail, "确认退货物流");
        ShadowActivity.IntentForResult send = shadowOf(result).peekNextStartedActivityForResult();
        // The courier form is built by hand from the queued for-result intent.
        ApplyConfirmInfoActivity form = Robolectric.buildActivity(ApplyConfirmInfoActivity.class, send.intent).setup().get();
        View fields = form.getWindow().getDecorView();
        waitText(fields, "软底芭蕾舞鞋");
        click(fields, "提交");
        // The courier is checked before the number.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        // The courier row opens the chooser for a result, again built from the queued intent.
        form.findViewById(R.id.id_choose_kdgs_rl).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).peekNextStartedActivityForResult();
        ChooseExpressActivity couriers = Robolectric.buildActivity(ChooseExpressActivity.class, pick.intent).setup().get();
        waitText(couriers.getWindow().getDecorView(), "圆通速递");
        click(couriers, "圆通速递");
        // The form learns the chosen courier only from this result; after it, submit moves on to
        // the number check.
        Backend.returnResult(form, couriers);
        click(fields, "提交");
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_number_tv)).setText("YT1122334455");
        click(fields, "提交");
        // instanceof also rules out null before the window is read, so the wait holds until an
        // AlertDialog with the success text is the latest dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && pageText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("信息提交成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(form::isFinishing, 5000);
        // Once the form has finished, its result goes to the refund detail, which then shows the
        // goods being sent back.
        Backend.returnResult(result, form);
        waitText(detail, "正在寄送退货物流");
    }

    @Test
    public void confirmTheExchangedGoodsArrived() {
        // rtype 2 with refundid 2 is an exchange whose goods the seller has sent.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("rtype", 2).putExtra("refundid", 2)).setup().get();
        View detail = result.getWindow().getDecorView();
        waitText(detail, "卖家已寄送换货商品");
        click(detail, "确认收货");
        // Receipt is confirmed through a dialog before the state changes.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitText(detail, "买家已确认收货");
    }

    @Test
    public void logisticsShowTheStepsOrNone() {
        // The bean is filled by hand with courier code, courier name, waybill and order number.
        InfoBean bean = new InfoBean();
        bean.express = "YTO";
        bean.expresscom = "圆通速递";
        bean.expresssn = "YT9876543210";
        bean.ordersn = "YN20240512001";
        SeeLogisticsActivity logistics = Robolectric.buildActivity(SeeLogisticsActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        View screen = logistics.getWindow().getDecorView();
        waitText(screen, "【成都市】圆通速递已揽收");
        String shown = pageText(screen);
        assertTrue(shown, shown.contains("运单编号 : YT9876543210"));

        // Blanking the waybill on the same bean and building a new screen gives the empty state;
        // the first screen is already set up.
        bean.expresssn = "";
        SeeLogisticsActivity none = Robolectric.buildActivity(SeeLogisticsActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        waitText(none.getWindow().getDecorView(), "暂无物流信息");
    }

    // ---- helpers

    private static <T extends Activity> T open(Class<T> screen, String key, int value) {
        // The screen gets a single int extra and is fully set up before it is returned.
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    /** Taps the grid's add cell, picks 相册 and answers the picker with an image. */
    private static void pickPhoto(Activity activity, GridView grid) throws Exception {
        // The add cell is the grid's last position, so the click goes to count - 1; with one cell
        // that is position 0.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The image is copied to a new temp file, whose path is handed back as the picked photo.
        File photo = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("stubs/backend/img/goods_teal.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The reply mimics a photo picker: RESULT_OK with the path list under SELECTED_PHOTOS.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
    }

    /** Taps the tab with this title. */
    private static void tab(MyOrderStateListActivity list, String title) {
        // get(0) throws when no view shows the title, so a missing tab fails here.
        shown(list.findViewById(R.id.slidingTablayout), title).get(0).performClick();
        Backend.waitFor(() -> true, 0);
    }

    /** Waits until the screen shows the text (fails with what it shows). */
    private static void waitText(View screen, String expected) {
        try {
            Backend.waitFor(() -> pageText(screen).contains(expected), 5000);
        } catch (AssertionError e) {
            // The rethrown error carries the page text, so a failure shows what the screen held
            // instead of the expected text.
            throw new AssertionError("no " + expected + " in\n" + pageText(screen));
        }
    }

    private static EditText input(Dialog dialog) {
        // The cancel-reason dialog holds the text field the tests fill.
        return find(dialog.getWindow().getDecorView(), EditText.class);
    }

    private static void clickNth(View root, String label, int n) {
        List<View> found = shown(root, label);
        // n counts from zero, so the list must hold more than n views; n 2 needs at least three.
        assertTrue("no " + label + " (" + n + ") in\n" + pageText(root), found.size() > n);
        found.get(n).performClick();
        Backend.waitFor(() -> true, 0);
    }

    /** Whether a view showing exactly this text is shown. */
    private static boolean shows(View root, String label) {
        // Matches only views showing exactly this text, so longer text containing the label does
        // not count.
        return !shown(root, label).isEmpty();
    }
}
