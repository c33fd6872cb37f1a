/*
 * Exercises the group buy, credit shop and daily sign-in screens under Robolectric; each test
 * starts from Backend.reset and most sign in first. Tests build a screen, tap text or views
 * through Screens, and read results from the latest dialog, toast, clipboard or started-activity
 * queue. The helpers chain: groupGoods opens a goods, ladderTeamPayment picks a tier on it, and
 * confirm turns the bottom sheet's button into the payment Intent, which is then built into the
 * pay screen. find scrolls the pay screen's list so lower rows exist before use.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.dialogSays;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.soldavel.yncda.activity.GroupBuyActivity;
import com.soldavel.yncda.activity.GroupBuyJoinDetailActivity;
import com.soldavel.yncda.activity.GroupBuyPayActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MyGroupBuyListActivity;
import com.soldavel.yncda.activity.TgActivity;
import com.soldavel.yncda.creditshop.CreditDetailActivity;
import com.soldavel.yncda.creditshop.CreditDhMxActivity;
import com.soldavel.yncda.creditshop.JiFenShopActivity;
import com.soldavel.yncda.support.Backend;
import com.soldavel.yncda.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Group buy (团购 home, a goods with its teams and ladder tiers, paying a group order, a team's
 * detail, my group buys), the credit shop (goods, exchange, logs) and the daily sign-in of 我的.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreditTest {
    /**
     * Set in setUp after Backend.reset; the Intents built here and the clipboard lookup use it.
     */
    private Application app;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * On the three-person goods, joining, opening and buying alone each need a spec and each send
     * a different Intent to the payment screen.
     */
    @Test
    public void groupBuyGoodsIsJoinedOpenedOrBoughtAlone() {
        Backend.signIn("13800000000", "123456");
        TgActivity tg = Robolectric.buildActivity(TgActivity.class, new Intent(app, TgActivity.class)).setup().get();
        Backend.waitFor(() -> text(tg).contains("拉丁舞体验课 阶梯团"), 5000);
        click(tg, "纯棉练功服 三人团");
        GroupBuyActivity goods = Backend.next(tg, GroupBuyActivity.class).get();
        Backend.waitFor(() -> text(goods).contains("1个团正在拼单"), 5000);

        // join the running team: the spec must be picked first
        click(goods, "去参团");
        // Confirming before a spec is picked only toasts, leaving the sheet open for the pick that
        // follows.
        click(dialog(), "确定");
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        click(dialog(), "M");
        Intent join = confirm(goods, "确定");
        // Joining the running team sends heads 0 with team id 1, spec option 22 and goods 101;
        // opening a team below sends heads 1 instead.
        assertEquals(0, join.getIntExtra("heads", -1));
        assertEquals(1, join.getIntExtra("teamid", -1));
        assertEquals(22, join.getIntExtra("options_id", -1));
        assertEquals(101, join.getIntExtra("goodsid", -1));

        // The button text puts price and label on two lines, so the click matches both joined by a
        // newline: 59.00 for a team, 89.00 alone.
        click(goods, "￥59.00\n发起拼团");
        click(dialog(), "S");
        Intent open = confirm(goods, "确定");
        assertEquals(1, open.getIntExtra("heads", -1));
        assertEquals("groups", open.getStringExtra("type"));

        click(goods, "￥89.00\n单独购买");
        click(dialog(), "L");
        Intent single = confirm(goods, "确定");
        assertEquals("single", single.getStringExtra("type"));
        // The single purchase carries the goods JSON in message, where the alone price 89.00
        // appears as marketprice.
        assertTrue(single.getStringExtra("message").contains("\"marketprice\":\"89.00\""));
    }

    /**
     * Paid through Alipay, the ladder order opens the new team, whose share link is then copied.
     */
    @Test
    public void payingAGroupOrderOpensTheTeamWhoseLinkIsShared() {
        Backend.signIn("13800000000", "123456");
        PayTask.paidForTests = true;
        GroupBuyPayActivity pay = ladderTeamPayment();
        ((EditText) find(pay, R.id.id_verify_name)).setText("张明");
        assertTrue(text(pay).contains("共2家门店>"));
        ((EditText) find(pay, R.id.id_verify_mobile)).setText("13800000000");
        // find scrolls the list so the pay-method row exists before it is clicked.
        find(pay, R.id.pay_zfb).performClick();
        tap(pay.findViewById(R.id.id_commit_tv));
        // peek leaves the Intent on the queue, so Backend.next can still take it below.
        Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        assertEquals("支付宝支付成功", ShadowToast.getTextOfLatestToast());

        // the team just opened: 5 places, the user in one
        GroupBuyJoinDetailActivity team = Backend.next(pay, GroupBuyJoinDetailActivity.class).get();
        // Five places with the payer in one leaves four to fill.
        Backend.waitFor(() -> text(team).contains("拼团中 还差4人"), 5000);
        click(team, "邀请朋友加入");
        click(dialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link names goods 102 and team 3, the team this payment opened.
        assertTrue(clipboard.getText().toString().endsWith("groupgoods.html?id=102&teamid=3"));
        assertEquals("链接复制成功,粘贴至游览器访问", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the name and mobile on the pay form, then that an unpaid Alipay answer keeps the
     * order so a retry is asked again.
     */
    @Test
    public void groupOrderNeedsTheUsersNameAndMobileAndStaysUnpaidUntilPaid() {
        Backend.signIn("13800000000", "123456");
        GroupBuyPayActivity pay = ladderTeamPayment();
        EditText name = (EditText) find(pay, R.id.id_verify_name);
        EditText mobile = (EditText) find(pay, R.id.id_verify_mobile);
        tap(pay.findViewById(R.id.id_commit_tv));
        // The name is checked first; with both fields empty only its toast shows.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("张明");
        // A seven-digit number fails the mobile check.
        mobile.setText("1380000");
        tap(pay.findViewById(R.id.id_commit_tv));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Alipay answers unpaid: the order stays, and paying it again asks groups/pay
        mobile.setText("13800000000");
        find(pay, R.id.pay_zfb).performClick();
        tap(pay.findViewById(R.id.id_commit_tv));
        Backend.waitFor(() -> dialogSays("支付宝支付取消"), 5000);
        Dialog first = ShadowDialog.getLatestDialog();
        ((AlertDialog) first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait needs a new dialog object, not just matching text, to tell the retry's answer
        // from the first one.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != first && dialogSays("支付宝支付取消"), 5000);
        // WeChat is not installed here
        find(pay, R.id.pay_wx).performClick();
        tap(pay.findViewById(R.id.id_commit_tv));
        Backend.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Nothing was started, so no failed payment reached the team screen.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }

    /**
     * Uses another account, whose group buys include the ladder goods and a running three-person
     * team with two places left.
     */
    @Test
    public void myGroupBuysListTheTeamsAndOpenOne() {
        Backend.signIn("13900000000", "654321");
        TgActivity tg = Robolectric.buildActivity(TgActivity.class, new Intent(app, TgActivity.class)).setup().get();
        click(tg, "我的团购");
        MyGroupBuyListActivity mine = Backend.next(tg, MyGroupBuyListActivity.class).get();
        Backend.waitFor(() -> text(mine).contains("拉丁舞体验课 阶梯团"), 5000);
        // Name, currency sign, price and status are matched as consecutive lines of one row.
        assertTrue(text(mine).contains("纯棉练功服 三人团\n￥\n59.00\n拼团中"));
        click(mine, "团详情");
        GroupBuyJoinDetailActivity team = Backend.next(mine, GroupBuyJoinDetailActivity.class).get();
        Backend.waitFor(() -> text(team).contains("拼团中 还差2人"), 5000);
    }

    /**
     * Reads the user's credit, sorts goods by price low to high, filters to one category, and
     * opens the canvas bag, whose id must be 3.
     */
    @Test
    public void creditShopShowsMyCreditAndSortsAndFiltersItsGoods() {
        Backend.signIn("13800000000", "123456");
        JiFenShopActivity shop = Robolectric.buildActivity(JiFenShopActivity.class).setup().get();
        Backend.waitFor(() -> text(shop).contains("舞蹈运动水杯"), 5000);
        assertEquals("120", ((TextView) shop.findViewById(R.id.id_jf_tv)).getText().toString());

        click(shop, "价格");
        click(shop, "低到高");
        // Matching the bag at 30 directly followed by the knee pads at 60 proves the ascending
        // order, not just that both are present.
        Backend.waitFor(() -> text(shop).contains("舞蹈主题帆布袋\n30\n 积分\n练功护膝\n60"), 5000);
        click(shop, "分类");
        click(shop, "生活好物");
        Backend.waitFor(() -> !text(shop).contains("练功护膝"), 5000);
        assertTrue(text(shop).contains("舞蹈主题帆布袋") && text(shop).contains("年度演出纪念徽章"));

        click(shop, "舞蹈主题帆布袋");
        CreditDetailActivity detail = Backend.next(shop, CreditDetailActivity.class).get();
        Backend.waitFor(() -> text(detail).contains("库存 100"), 5000);
        // The id is read from the detail's own Intent, so the shop's click passed 3 for the bag.
        assertEquals(3, detail.getIntent().getIntExtra("id", 0));
    }

    /**
     * Exchanging the 30-credit bag with 120 credits drops its stock from 100 to 99 and shows in
     * both the exchange log and the credit log.
     */
    @Test
    public void exchangingForCreditShowsInBothLogs() {
        Backend.signIn("13800000000", "123456");
        CreditDetailActivity detail = creditGoods(3);
        click(detail, "立即兑换");
        Backend.waitFor(() -> dialogSays("需要30积分，您现有120积分"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> text(detail).contains("库存 99"), 5000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        CreditDhMxActivity exchanges = log(0);
        Backend.waitFor(() -> text(exchanges).contains("兑换明细"), 5000);
        // Splitting on the name gives 3 pieces when it occurs twice, so the bag appears twice in
        // the exchange log.
        Backend.waitFor(() -> text(exchanges).split("舞蹈主题帆布袋").length == 3, 5000);
        click(exchanges, "舞蹈主题帆布袋");
        Backend.waitFor(() -> dialogSays("状态：已兑换"), 5000);

        CreditDhMxActivity credits = log(1);
        // The new exchange heads the credit log, ahead of older entries such as the daily sign-in.
        Backend.waitFor(() -> text(credits).startsWith("积分明细\n兑换 舞蹈主题帆布袋"), 5000);
        // -30 is the bag's 30 credits taken off.
        assertTrue(text(credits).contains("-30\n") && text(credits).contains("每日签到"));
    }

    /**
     * Goods 4 costs more credit than the user has; goods 2 needs 60 credits plus 10.00, and the
     * test does not set paidForTests, so the Alipay step ends with the payment not done.
     */
    @Test
    public void exchangeNeedsEnoughCreditAndItsMoneyStaysUnpaid() {
        Backend.signIn("13800000000", "123456");
        CreditDetailActivity badge = creditGoods(4);
        click(badge, "立即兑换");
        Backend.waitFor(() -> dialogSays("积分不足"), 5000);

        CreditDetailActivity pads = creditGoods(2);
        click(pads, "立即兑换");
        Backend.waitFor(() -> dialogSays("需要60积分和10.00元"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> dialogSays("支付 ￥10.00"), 5000);
        click(dialog(), "支付宝支付");
        Backend.waitFor(() -> "支付未完成，可在兑换明细中查看".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * The first tap on the row signs in for one credit; a second tap on the same row opens the
     * shop instead of signing again.
     */
    @Test
    public void signingInFromMineAddsOneCreditOnceADay() {
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_mine).performClick();
        Backend.waitFor(() -> text(main).contains("签到 +1"), 5000);
        main.findViewById(R.id.id_qd_ll).performClick();
        Backend.waitFor(() -> text(main).contains("已签到"), 5000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // signed today: the row opens the credit shop, which counts the new credit
        main.findViewById(R.id.id_qd_ll).performClick();
        JiFenShopActivity shop = Backend.next(main, JiFenShopActivity.class).get();
        // 120 credits before plus the one sign-in credit gives 121.
        Backend.waitFor(() -> "121".equals(((TextView) shop.findViewById(R.id.id_jf_tv)).getText().toString()), 5000);
    }

    /** 拉丁舞体验课 (goods 102): 发起拼团, the 5-person tier, 确定: its payment screen. */
    private GroupBuyPayActivity ladderTeamPayment() {
        // The tier list's second row is picked, which yields ladder_id 2; the pay screen shows ￥
        // 79.0 for it against the 99.00 on the open-team button.
        GroupBuyActivity goods = groupGoods(102);
        click(goods, "￥99.00\n发起拼团");
        View tiers = dialog();
        Backend.waitFor(() -> text(tiers).contains("5人团"), 5000);
        RecyclerView list = Screens.find(tiers, RecyclerView.class);
        list.getChildAt(1).findViewById(R.id.id_pd_tv).performClick();
        Intent intent = confirm(goods, "确定");
        assertEquals(2, intent.getIntExtra("ladder_id", -1));
        GroupBuyPayActivity pay = Robolectric.buildActivity(GroupBuyPayActivity.class, intent).setup().get();
        Backend.waitFor(() -> text(pay).contains("￥ 79.0"), 5000);
        return pay;
    }

    /**
     * Opens a group goods by id and returns once its open-team button shows.
     */
    private GroupBuyActivity groupGoods(int id) {
        Intent intent = new Intent(app, GroupBuyActivity.class).putExtra("id", id);
        GroupBuyActivity goods = Robolectric.buildActivity(GroupBuyActivity.class, intent).setup().get();
        Backend.waitFor(() -> text(goods).contains("发起拼团"), 5000);
        return goods;
    }

    /**
     * Opens a credit goods by id and returns once its exchange button and a credit figure show.
     */
    private CreditDetailActivity creditGoods(int id) {
        Intent intent = new Intent(app, CreditDetailActivity.class).putExtra("id", id);
        CreditDetailActivity detail = Robolectric.buildActivity(CreditDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> text(detail).contains("立即兑换") && text(detail).contains("积分"), 5000);
        return detail;
    }

    /**
     * flage 0 opens the exchange log and 1 the credit log, as the headers the tests wait for show.
     */
    private CreditDhMxActivity log(int flage) {
        Intent intent = new Intent(app, CreditDhMxActivity.class).putExtra("flage", flage);
        return Robolectric.buildActivity(CreditDhMxActivity.class, intent).setup().get();
    }

    /** Clicks text in the bottom sheet; waits for the confirmed buy to open the payment, whose Intent it answers. */
    private static Intent confirm(Activity goods, String button) {
        click(dialog(), button);
        // The payment screen is only started, not run; peek waits for it without consuming, then
        // getNextStartedActivity takes the Intent off the queue.
        Backend.waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(goods).getNextStartedActivity();
        assertEquals(GroupBuyPayActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("message"));
        return intent;
    }

    /** The top dialog's views. */
    private static View dialog() {
        // Whichever dialog ShadowDialog saw last, so each call must come after the tap that opened
        // the wanted sheet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view with that id, scrolled into its list first when it is a list's row. */
    private static View find(Activity activity, int id) {
        // Scrolling to the last adapter position lays out the bottom rows, as a RecyclerView only
        // creates rows near what is on screen.
        RecyclerView list = activity.findViewById(R.id.recycleview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.waitFor(() -> activity.findViewById(id) != null, 2000);
        return activity.findViewById(id);
    }
}
