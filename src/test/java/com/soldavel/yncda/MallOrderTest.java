/*
 * Robolectric tests that drive mall orders across several screens: settling the cart into an order
 * and its payment, buying one item at once while an address is added, made the default, deleted
 * and picked, the checks that stop an order, and a payment answered by Alipay or WeChat.
 * Robolectric only records the activities a screen starts, so each test builds the next screen
 * itself from the recorded intent. Results travel back by hand through receiveResult, in the same
 * order a real device would deliver them. Every test signs in first, and setup resets the backend
 * the same way MallTest does.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.MallTest.row;
import static com.soldavel.yncda.support.Backend.started;
import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.find;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.soldavel.yncda.activity.AddReceivingAddressActivity;
import com.soldavel.yncda.activity.CartActivity;
import com.soldavel.yncda.activity.CommitOrderActivity;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.OrderDetialActivity;
import com.soldavel.yncda.activity.PaymentActivity;
import com.soldavel.yncda.activity.RecrvingAddressManagerActivity;
import com.soldavel.yncda.support.Backend;
import com.soldavel.yncda.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
 * Orders of the mall: confirming and submitting (from the cart, 立即购买), the delivery address
 * (list, add, default, delete, pick) and paying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MallOrderTest {

    @Before
    public void setUp() {
        // MallTest.setUp is an instance method, so a throwaway MallTest is made to run it; this
        // gives both classes the same reset backend state before each test.
        new MallTest().setUp();
    }

    @Test
    public void cartSettlesIntoAnOrderAndItsPayment() {
        Backend.signIn("13800000000", "123456");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The cart fills in asynchronously, so the test waits for the item's name before it taps
        // pay; otherwise the tap could act on a cart that has not loaded yet.
        Backend.waitFor(() -> text(cart.getWindow().getDecorView()).contains("家用舞蹈把杆"), 5000);
        tap(cart.findViewById(R.id.id_pay_tv));
        CommitOrderActivity commit = Backend.next(cart, CommitOrderActivity.class).get();
        View screen = commit.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("家用舞蹈把杆"), 5000);
        String page = text(screen);
        // The whole page text is the assertion message, so a failure prints what the screen
        // actually showed; the amount appears here with one decimal and with two on the payment
        // screen.
        assertTrue(page, page.contains("张明   13800000000") && page.contains("￥ 299.0"));

        tap(commit.findViewById(R.id.id_commit_tv));
        // Submitting goes through the backend, so the commit screen only finishes once the order
        // exists; Backend.next is called after that point.
        Backend.waitFor(commit::isFinishing, 5000);
        PaymentActivity pay = Backend.next(commit, PaymentActivity.class).get();
        // The order number is only checked for its prefix, because the rest of it is produced by
        // the backend.
        Backend.waitFor(() -> text(pay.getWindow().getDecorView()).contains("订单编号 : YN"), 5000);
        assertTrue(text(pay.getWindow().getDecorView()).contains("￥ 299.00"));

        // the bought line has left the cart
        CartActivity after = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A fresh CartActivity reloads the cart, and its empty-list text shows that settling the
        // order removed the bought line.
        Backend.waitFor(() -> text(after.getWindow().getDecorView()).contains("暂无数据"), 5000);
    }

    @Test
    public void buyNowWithAnAddressAddedMadeDefaultAndPickedFromTheList() {
        Backend.signIn("13800000000", "123456");
        GoodsDetailActivity detail = MallTest.goods(3);
        Backend.waitFor(() -> text(detail.getWindow().getDecorView()).contains("家用舞蹈把杆"), 5000);
        tap(detail.findViewById(R.id.id_bay_tv));
        // The first tap opens the bottom sheet. detail.findViewById would return the page's own
        // id_bay_tv, so the sheet root, two parents above id_bottomsheet_ll as in
        // MallTest.specSheet, is searched for the sheet's buy button instead.
        tap(((View) detail.findViewById(R.id.id_bottomsheet_ll).getParent().getParent()).findViewById(R.id.id_bay_tv));
        CommitOrderActivity commit = Backend.next(detail, CommitOrderActivity.class).get();
        View screen = commit.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("张明   13800000000"), 5000);

        click(screen, "张明   13800000000");
        // Tapping the address line starts the address list for a result; the intent is kept so the
        // pick can be returned to the commit screen later with that same request.
        ShadowActivity.IntentForResult toList = shadowOf(commit).getNextStartedActivityForResult();
        RecrvingAddressManagerActivity list = Robolectric.buildActivity(RecrvingAddressManagerActivity.class, toList.intent).setup().get();
        View listScreen = list.getWindow().getDecorView();
        Backend.waitFor(() -> text(listScreen).contains("红星路二段50号"), 5000);

        // a new address: the form checks the name and the mobile
        tap(list.findViewById(R.id.id_add_address_tv));
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        AddReceivingAddressActivity form = Robolectric.buildActivity(AddReceivingAddressActivity.class, toForm.intent).setup().get();
        // The form checks the name before the mobile, so an empty form reports the missing name; a
        // six-digit mobile then fails the mobile check.
        tap(form.findViewById(R.id.id_cimmit));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_name_ed)).setText("李四");
        ((EditText) form.findViewById(R.id.id_mobile_ed)).setText("139000");
        tap(form.findViewById(R.id.id_cimmit));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_mobile_ed)).setText("13900000001");
        tap(form.findViewById(R.id.id_address_tv));
        // Tapping the region field opens a dialog, and its positive button accepts whatever it
        // shows, so the form gets a region without the test choosing one.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        ((EditText) form.findViewById(R.id.id_detail_address_tv)).setText("翠湖路1号");
        tap(form.findViewById(R.id.id_cimmit));
        Backend.waitFor(form::isFinishing, 5000);
        // The finished form's result code and intent are handed to the list, which then reloads
        // and shows the new address.
        shadowOf(list).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.waitFor(() -> text(listScreen).contains("翠湖路1号"), 5000);

        // the new one becomes the default; the old one, chosen for the order, is deleted
        tap(row(listScreen, "李四", R.id.modify_def_address_ll));
        // The dialog is captured at once, before any later dialog replaces it as the latest one.
        Dialog switching = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !switching.isShowing(), 5000);
        ImageView check = (ImageView) row(listScreen, "李四", R.id.check_iv);
        // The default is checked through the resource the radio icon was created from.
        assertEquals(R.mipmap.radio_icon_check, shadowOf(check.getDrawable()).getCreatedFromResId());
        tap(row(listScreen, "张明", R.id.id_delete_tv));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> find(listScreen, "张明") == null, 5000);
        tap(commit.findViewById(R.id.id_commit_tv));
        // With the address it had chosen now deleted, the commit screen refuses to submit and asks
        // for an address.
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // Clicking a row in a list that was opened for a result finishes the list with the pick.
        // The result is then delivered under the original request intent, and the commit screen
        // shows the new contact.
        click(listScreen, "李四");
        assertTrue(list.isFinishing());
        shadowOf(commit).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(text(screen), text(screen).contains("李四   13900000001"));
        tap(commit.findViewById(R.id.id_commit_tv));
        Backend.waitFor(commit::isFinishing, 5000);
        PaymentActivity pay = Backend.next(commit, PaymentActivity.class).get();
        Backend.waitFor(() -> text(pay.getWindow().getDecorView()).contains("￥ 299.00"), 5000);
    }

    @Test
    public void noAddressNoContactOrNothingChosenStopsTheOrder() {
        // This second account has no delivery address, which is the case the first check needs.
        Backend.signIn("13900000000", "654321");
        // goods sent: an address is needed, and this user has none
        CommitOrderActivity goods = commit(new Intent().putExtra("goodsid", 3).putExtra("total", 1));
        Backend.waitFor(() -> text(goods.getWindow().getDecorView()).contains("家用舞蹈把杆"), 5000);
        tap(goods.findViewById(R.id.id_commit_tv));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // a course: a contact is needed
        CommitOrderActivity course = commit(new Intent().putExtra("goodsid", 4).putExtra("total", 1));
        Backend.waitFor(() -> text(course.getWindow().getDecorView()).contains("民族舞基础班"), 5000);
        tap(course.findViewById(R.id.id_commit_tv));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // an empty cart has nothing to settle
        CommitOrderActivity cart = commit(new Intent().putExtra("is_from_cart", true));
        Backend.waitFor(() -> text(cart.getWindow().getDecorView()).contains("请选择要结算的商品"), 5000);
    }

    @Test
    public void paymentStaysUnpaidUntilTheAlipayOrWeChatResultIsPaid() {
        Backend.signIn("13800000000", "123456");
        PaymentActivity pay = payment(1);
        View screen = pay.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("订单编号 : YN20240603001"), 5000);
        assertTrue(text(screen).contains("纯棉舞蹈练功服") && text(screen).contains("￥ 178.00"));

        // With the method chosen when the screen opens, paying only reports that WeChat is
        // missing, because no WeChat client exists under Robolectric.
        click(screen, "立即支付");
        Backend.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000);
        click(screen, "支付宝支付");
        // Unpaid Alipay case: the toast count is saved first, then after the progress dialog
        // closes the test waits 300 ms more so that late callbacks can run. Neither a new toast
        // nor a started activity must appear in that time.
        int toasts = ShadowToast.shownToastCount();
        click(screen, "立即支付");
        Dialog wait = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !wait.isShowing(), 5000);
        long settled = System.currentTimeMillis() + 300;
        Backend.waitFor(() -> System.currentTimeMillis() > settled, 5000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // This static flag on PayTask is what the test switches so the next Alipay result counts
        // as paid; the screen then finishes and opens order 1's detail.
        PayTask.paidForTests = true;
        click(screen, "立即支付");
        Backend.waitFor(pay::isFinishing, 5000);
        assertEquals(1, started(pay, OrderDetialActivity.class).getIntExtra("orderid", 0));

        // WeChat's answer comes through WXPayEntryActivity
        Activity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        ((WXPayEntryActivity) wx).onResp(resp);
        PaymentActivity again = payment(1);
        assertEquals(1, started(again, OrderDetialActivity.class).getIntExtra("orderid", 0));
    }

    /**
     * Builds the commit screen from an intent whose extras choose the goods and quantity, or the
     * cart.
     */
    private static CommitOrderActivity commit(Intent intent) {
        return Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
    }

    /**
     * Builds the payment screen for the order whose id is passed in the orderid extra.
     */
    private static PaymentActivity payment(int orderid) {
        return Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("orderid", orderid)).setup().get();
    }
}
