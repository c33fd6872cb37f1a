/*
 * Drives the community screens under Robolectric: each test builds an activity, types into its
 * views, taps through the Screens helpers and checks the texts, toasts, dialogs and started
 * Intents that follow. Backend.reset runs before every test, and some tests also sign in or set
 * PayTask.paidForTests before building a screen. When a tap opens another screen, Backend.next
 * yields that screen from the one that started it. Backend.returnResult carries a choice back to
 * the screen that asked for it. The private helpers at the end build the fee Intent, confirm
 * drop-down panels, click list items and fill the repair form's photo and time.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.dialogSays;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.soldavel.yncda.activity.HouseDetailActivity;
import com.soldavel.yncda.activity.HouseNumberQueryActivity;
import com.soldavel.yncda.activity.JiaoFeiActivity;
import com.soldavel.yncda.activity.JiaofFeiMsgListActivity;
import com.soldavel.yncda.activity.LouFanChooseActivity;
import com.soldavel.yncda.activity.NewsListActivity;
import com.soldavel.yncda.activity.SamllAreaRepairActivity;
import com.soldavel.yncda.activity.SmallAreaChooseActivity;
import com.soldavel.yncda.activity.SmallAreaSearchListActivity;
import com.soldavel.yncda.activity.SmallAreaServiceActivity;
import com.soldavel.yncda.activity.WebDetailActivity;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.support.Backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The community (小区): its home with notices and houses, rentals, fee payment, house numbers and
 * repairs, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Resets the state kept by Backend before each test, so what one test signs in, pays or
     * records does not carry into the next.
     */
    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * The news list's first item must open a web detail, and the home's second house tile must
     * open that house's detail.
     */
    @Test
    public void serviceHomeShowsNoticesAndHouses() {
        SmallAreaServiceActivity home = Robolectric.buildActivity(SmallAreaServiceActivity.class).setup().get();
        // The notice assertion that follows waits on nothing itself; it relies on the notices
        // having arrived by the time the rental text shows.
        Backend.waitFor(() -> text(home).contains("近地铁 拎包入住"), 5000);
        assertTrue(text(home).contains("6月15日停水通知"));

        tap(home.findViewById(R.id.id_small_gg_tz_ll));
        NewsListActivity news = Backend.next(home, NewsListActivity.class).get();
        Backend.waitFor(() -> text(news).contains("业主亲子舞蹈活动报名"), 5000);
        itemClick(news.findViewById(R.id.id_listview), 0);
        // getNextStartedActivity takes the Intent off Robolectric's queue of started activities,
        // so each click is checked against its own Intent.
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first news item (position 0) maps to news id 3, so the expected URL is the detail
        // base with 3 appended.
        assertEquals(Urls.URL_NEWS_DETAUL + 3, detail.getStringExtra("url"));

        itemClick(home.findViewById(R.id.id_area_room_grid), 1);
        Intent house = shadowOf(home).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        // Grid position 1 carries housingid 2; the default 0 passed here would show if the extra
        // were missing.
        assertEquals(2, house.getIntExtra("housingid", 0));
    }

    /**
     * Narrows the rental list by layout, then by a keyword returned from the search screen, then
     * opens the first match and collects it as the signed-in user.
     */
    @Test
    public void rentalsFilterByLayoutAndKeywordThenCollectAHouse() {
        Backend.signIn("13800000000", "123456");
        SmallAreaSearchListActivity list = Robolectric.buildActivity(SmallAreaSearchListActivity.class).setup().get();
        Backend.waitFor(() -> text(list).contains("翠湖苑 三室两厅"), 5000);

        // 户型: two rooms
        tap(list.findViewById(R.id.id_room_add_tv));
        // The add control is tapped twice before the layout panel is confirmed; the expectation
        // that the three-room listing drops out rests on the count reached after both taps.
        tap(list.findViewById(R.id.id_room_add_tv));
        // confirm climbs from the room control to the panel holding id_qr_tv and taps that.
        confirm(list.findViewById(R.id.id_room_add_tv));
        // Waiting for the three-room listing to vanish shows the filtered list has come back
        // before the two-room listing is checked.
        Backend.waitFor(() -> !text(list).contains("翠湖苑 三室两厅"), 5000);
        assertTrue(text(list).contains("锦绣花园 两室一厅 精装"));
        // the keyword from the search screen
        tap(list.findViewById(R.id.id_search_linear));
        // The search screen is started for a result; the test answers that request directly with
        // result code 200 and a keyword extra rather than running the search screen.
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(search.intent, 200, new Intent().putExtra("keyword", "春城"));
        Backend.waitFor(() -> !text(list).contains("锦绣花园 两室一厅 精装"), 5000);
        assertTrue(text(list).contains("春城花园 两室两厅"));

        itemClick(list.findViewById(R.id.id_listview), 0);
        HouseDetailActivity detail = Backend.next(list, HouseDetailActivity.class).get();
        // The layout line is awaited first and the description separately after, as those parts of
        // the detail need not show at the same time.
        Backend.waitFor(() -> text(detail).contains("2室2厅1卫"), 5000);
        assertTrue(text(detail).contains("昆明市五华区青年路66号"));
        Backend.waitFor(() -> text(detail).contains("朝南带阳台"), 5000);
        tap(detail.findViewById(R.id.id_collect_ll));
        // Collecting relies on the sign-in made at the start; its success is seen only as the
        // latest toast.
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Filters by region, then exercises the minimum-price check with an empty field, a lone point,
     * and an amount that leaves nothing.
     */
    @Test
    public void rentalsAskForTheLowestPriceAndShowAnEmptyList() {
        SmallAreaSearchListActivity list = Robolectric.buildActivity(SmallAreaSearchListActivity.class).setup().get();
        Backend.waitFor(() -> text(list).contains("翠湖苑 三室两厅"), 5000);
        // 地区: the province offered (云南省)
        itemClick(list.findViewById(R.id.id_city_lv1), 0);
        confirm(list.findViewById(R.id.id_city_lv1));
        Backend.waitFor(() -> !text(list).contains("翠湖苑 三室两厅"), 5000);
        assertTrue(text(list).contains("春城花园 两室两厅"));

        // The price field is still empty here, so confirming raises the minimum-amount toast at
        // once.
        confirm(list.findViewById(R.id.id_one_price_edit));
        assertEquals("请输入最低金额", ShadowToast.getTextOfLatestToast());
        // a lone decimal point is no amount either
        ((EditText) list.findViewById(R.id.id_one_price_edit)).setText(".");
        confirm(list.findViewById(R.id.id_one_price_edit));
        // Counting toasts rather than reading the latest text proves a second toast was shown,
        // which the text alone would not tell apart from the first.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) list.findViewById(R.id.id_one_price_edit)).setText("3000");
        confirm(list.findViewById(R.id.id_one_price_edit));
        // With 3000 as the minimum, no listing in the chosen province remains, so the empty
        // placeholder appears.
        Backend.waitFor(() -> !text(list).contains("春城花园 两室两厅"), 5000);
        assertTrue(text(list).contains("暂无数据"));
    }

    /**
     * Fetches a water bill for a house number, pays it through Alipay and opens the payment
     * records.
     */
    @Test
    public void payTheWaterFeeThenSeeTheRecords() {
        Backend.signIn("13800000000", "123456");
        // Set before the fee screen is built, so the later Alipay step reports the bill as paid.
        PayTask.paidForTests = true;
        // feeIntent passes the screen's title and an int type; type 1 goes with the water fee in
        // these tests.
        JiaoFeiActivity fee = Robolectric.buildActivity(JiaoFeiActivity.class, feeIntent("缴水费", 1)).setup().get();
        ((EditText) fee.findViewById(R.id.id_hh_edit)).setText("JX0101");
        // With a house number entered, the first tap on pay fetches the bill rather than paying;
        // the pay tap after the method switch is the one that pays.
        tap(fee.findViewById(R.id.id_pay_tv));
        Backend.waitFor(() -> text(fee).contains("总合计 : ￥87.5"), 5000);
        assertTrue(text(fee).contains("张明 锦绣花园 1栋1单元 101") && text(fee).contains("2024-06"));

        // The method is switched to Alipay through the chooser dialog before paying, since the
        // other test shows the default method ends in a missing-WeChat toast.
        tap(fee.findViewById(R.id.id_change_pay_tv));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付");
        tap(fee.findViewById(R.id.id_pay_tv));
        Backend.waitFor(() -> dialogSays("缴费成功"), 5000);

        tap(fee.findViewById(R.id.id_jf_record_tv));
        // The records screen shows both a paid and a pending entry, so it lists more than the
        // payment just made.
        JiaofFeiMsgListActivity records = Backend.next(fee, JiaofFeiMsgListActivity.class).get();
        Backend.waitFor(() -> text(records).contains("已缴费"), 5000);
        assertTrue(text(records).contains("待支付"));
    }

    /**
     * Walks the fee screen's guards in order: no house number, an unknown one, a bill per number,
     * then each pay service failing.
     */
    @Test
    public void feeNeedsAKnownHouseNumberAndAPayService() {
        Backend.signIn("13800000000", "123456");
        JiaoFeiActivity fee = Robolectric.buildActivity(JiaoFeiActivity.class, feeIntent("缴电费", 2)).setup().get();
        // With the house-number field empty the check happens without a request, so the toast is
        // asserted at once with no wait.
        tap(fee.findViewById(R.id.id_pay_tv));
        assertEquals("选择户号", ShadowToast.getTextOfLatestToast());
        ((EditText) fee.findViewById(R.id.id_hh_edit)).setText("XX0000");
        tap(fee.findViewById(R.id.id_pay_tv));
        Backend.waitFor(() -> "户号不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);

        ((EditText) fee.findViewById(R.id.id_hh_edit)).setText("CH1201");
        tap(fee.findViewById(R.id.id_pay_tv));
        // Each number gets its own total (72.0 for CH1201 and 96.0 for JX0101 under type 2,
        // against 87.5 for JX0101 as water), which is how the waits tell the second bill from the
        // first.
        Backend.waitFor(() -> text(fee).contains("总合计 : ￥72.0"), 5000);
        // another number gets its own bill before anything is paid
        ((EditText) fee.findViewById(R.id.id_hh_edit)).setText("JX0101");
        tap(fee.findViewById(R.id.id_pay_tv));
        Backend.waitFor(() -> text(fee).contains("总合计 : ￥96.0"), 5000);
        // WeChat is not installed here; the Alipay stand-in answers unpaid
        tap(fee.findViewById(R.id.id_pay_tv));
        // A further pay tap once the bill shows goes to payment with the default method, which
        // toasts that WeChat is not installed.
        Backend.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000);
        tap(fee.findViewById(R.id.id_change_pay_tv));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝支付");
        tap(fee.findViewById(R.id.id_pay_tv));
        Backend.waitFor(() -> "支付宝支付取消".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // No screen has been started, so neither failed payment led anywhere.
        assertEquals(null, shadowOf(fee).getNextStartedActivity());
    }

    /**
     * From the property-fee screen: choose a community, then a unit and room, verify a phone by
     * SMS code, and carry the number found back into the fee field.
     */
    @Test
    public void findTheHouseNumberForTheFee() {
        JiaoFeiActivity fee = Robolectric.buildActivity(JiaoFeiActivity.class, feeIntent("缴物业费", 0)).setup().get();
        tap(fee.findViewById(R.id.id_wg_iv));
        HouseNumberQueryActivity query = Backend.next(fee, HouseNumberQueryActivity.class).get();

        tap(query.findViewById(R.id.id_choose_area_tv));
        SmallAreaChooseActivity area = Backend.next(query, SmallAreaChooseActivity.class).get();
        Backend.waitFor(() -> text(area).contains("锦绣花园"), 5000);
        click(area.getWindow().getDecorView(), "锦绣花园");
        // returnResult passes the community picked in the chooser back to the query screen, whose
        // name label then shows it.
        Backend.returnResult(query, area);
        assertEquals("锦绣花园", ((TextView) query.findViewById(R.id.id_area_name_tv)).getText().toString());

        tap(query.findViewById(R.id.id_choose_loufan_tv));
        LouFanChooseActivity room = Backend.next(query, LouFanChooseActivity.class).get();
        // The unit list is awaited through an entry other than the one clicked, and the room list
        // through 102 before 101 is clicked, so each list is known to be filled first.
        Backend.waitFor(() -> text(room).contains("2栋1单元"), 5000);
        click(room.getWindow().getDecorView(), "1栋1单元");
        Backend.waitFor(() -> text(room).contains("102"), 5000);
        click(room.getWindow().getDecorView(), "101");
        Backend.returnResult(query, room);
        // The unit and room come back as one label joined by a space.
        assertEquals("1栋1单元 101", ((TextView) query.findViewById(R.id.id_unity_name_tv)).getText().toString());

        ((EditText) query.findViewById(R.id.id_number_ed)).setText("13700000000");
        tap(query.findViewById(R.id.id_getcode_tv));
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) query.findViewById(R.id.id_code_ed)).setText(Backend.get().smsCode("13700000000", "housesn"));
        tap(query.findViewById(R.id.id_query_tv));
        // Checking the dialog's type keeps the wait from passing on a different kind of dialog
        // that happens to be the latest.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("JX0101"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The number reaches the fee screen only after the positive button, through returnResult.
        Backend.returnResult(fee, query);
        assertEquals("JX0101", ((EditText) fee.findViewById(R.id.id_hh_edit)).getText().toString());
    }

    /**
     * Starts the query screen with no fee screen behind it and feeds both choices straight to
     * onActivityResult, so only the community guard and the code check run through the UI.
     */
    @Test
    public void houseNumberNeedsTheCommunityFirstAndTheRightCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseNumberQueryActivity.class);
        HouseNumberQueryActivity query = Robolectric.buildActivity(HouseNumberQueryActivity.class, intent).setup().get();
        tap(query.findViewById(R.id.id_choose_loufan_tv));
        assertEquals("请先选择小区", ShadowToast.getTextOfLatestToast());
        // No chooser was started, which the empty started-activity queue confirms.
        assertEquals(null, shadowOf(query).getNextStartedActivity());

        // as chosen in 选择小区 and 选择楼房/单元-房号
        shadowOf(query).callOnActivityResult(100, 200, new Intent().putExtra("communityname", "锦绣花园").putExtra("id", 1));
        // The unit result goes in after the community result, the order the screen's own guard
        // asks for.
        shadowOf(query).callOnActivityResult(200, 200, new Intent().putExtra("name", "1栋1单元 101").putExtra("id", 1));
        ((EditText) query.findViewById(R.id.id_number_ed)).setText("13700000000");
        ((EditText) query.findViewById(R.id.id_code_ed)).setText("000000");
        // No code was requested in this test, so 000000 does not match and the query ends in a
        // toast.
        tap(query.findViewById(R.id.id_query_tv));
        Backend.waitFor(() -> "手机验证码不匹配".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Fills a repair for JX0101 with a photo, a time and a verified phone, submits it and closes
     * the screen through the success dialog.
     */
    @Test
    public void bookARepairWithAPhotoAndATime() throws Exception {
        SamllAreaRepairActivity repair = Robolectric.buildActivity(SamllAreaRepairActivity.class).setup().get();
        ((EditText) repair.findViewById(R.id.id_hh_edit)).setText("JX0101");
        ((EditText) repair.findViewById(R.id.id_content_edit)).setText("厨房水管漏水");
        addPhoto(repair);
        pickTime(repair);
        // The time label carries the 预约时间 prefix once pickTime has confirmed both dialogs.
        assertTrue(text(repair).contains("预约时间: "));
        ((EditText) repair.findViewById(R.id.id_phone_edit)).setText("13700000000");
        tap(repair.findViewById(R.id.id_getcode_tv));
        Backend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) repair.findViewById(R.id.id_code_edit)).setText(Backend.get().smsCode("13700000000", "repair"));

        tap(repair.findViewById(R.id.id_commit_tv));
        Backend.waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("信息提交成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // isFinishing shows that the positive button of the success dialog closed the repair
        // screen.
        assertTrue(repair.isFinishing());
    }

    /**
     * The photo rule is checked before anything else; then a wrong code blocks the submit and
     * keeps the screen open.
     */
    @Test
    public void repairNeedsAPhotoAndTheRightCode() throws Exception {
        SamllAreaRepairActivity repair = Robolectric.buildActivity(SamllAreaRepairActivity.class).setup().get();
        ((EditText) repair.findViewById(R.id.id_hh_edit)).setText("JX0101");
        ((EditText) repair.findViewById(R.id.id_content_edit)).setText("楼道灯不亮");
        // No photo yet, so submit is refused at once with the photo toast, though phone, code and
        // time are empty too.
        tap(repair.findViewById(R.id.id_commit_tv));
        assertEquals("至少得上传一张相关图片哦", ShadowToast.getTextOfLatestToast());

        addPhoto(repair);
        pickTime(repair);
        ((EditText) repair.findViewById(R.id.id_phone_edit)).setText("13700000000");
        ((EditText) repair.findViewById(R.id.id_code_edit)).setText("000000");
        tap(repair.findViewById(R.id.id_commit_tv));
        Backend.waitFor(() -> "手机验证码不匹配".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(repair.isFinishing());
    }

    /**
     * The tests pass types 0, 1 and 2 with the property, water and electricity titles.
     */
    private static Intent feeIntent(String title, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), JiaoFeiActivity.class).putExtra("title", title).putExtra("type", type);
    }

    /** Picks a photo in the album (the add cell, 相册) and waits until it is uploaded. */
    private static void addPhoto(SamllAreaRepairActivity repair) throws Exception {
        // The grid starts with one child, the add cell; a second child appears once the picked
        // photo is in.
        ViewGroup grid = repair.findViewById(R.id.id_grid);
        Backend.waitFor(() -> grid.getChildCount() == 1, 5000);
        tap(grid.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult picker = shadowOf(repair).getNextStartedActivityForResult();
        // The PNG under stubs is copied into the app cache; REPLACE_EXISTING lets the copy succeed
        // when the file is left from an earlier run.
        File photo = new File(repair.getCacheDir(), "leak.png");
        Files.copy(Paths.get("stubs/backend/img/house_brown.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker's result is answered with RESULT_OK and the chosen paths under
        // SELECTED_PHOTOS.
        shadowOf(repair).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        Backend.waitFor(() -> grid.getChildCount() == 2, 5000);
    }

    /** The appointment: today's date, then the time now, as offered. */
    private static void pickTime(SamllAreaRepairActivity repair) {
        tap(repair.findViewById(R.id.id_time_tv));
        // The first positive button confirms the date dialog; the time dialog then becomes the
        // latest and the next line confirms it. Both are framework AlertDialogs, not the support
        // type used elsewhere, hence the full class name in the cast.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The 确定 of the drop-down panel that holds the view. */
    private static void confirm(View inPanel) {
        View panel = inPanel;
        while (panel.findViewById(R.id.id_qr_tv) == null) panel = (View) panel.getParent();
        tap(panel.findViewById(R.id.id_qr_tv));
    }

    private static void itemClick(AdapterView<?> list, int position) {
        // getChildAt indexes laid-out rows, so the position must be on screen; the tests use 0 and
        // 1.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }
}
