/*
 * Robolectric tests for the remaining screens: the message centre, favourites, settings with
 * version check and download, feedback, consumption records, message lists, the music player
 * service and the page and image viewers. Each test starts from a reset backend. Some tests also
 * write rows into its store with backend.Json.obj, or read rows back from it, to set up or check a
 * case. mine reaches a screen through the main screen's personal list, and play builds the intents
 * that drive the player service. Services are run with Robolectric's ServiceController. The
 * download test steps the main looper itself, so that it can watch each notification as it
 * changes.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.pageText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.yncda.activity.CustomerServiceCenterActivity;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MsgListActivity;
import com.soldavel.yncda.activity.MyCollectionActivity;
import com.soldavel.yncda.activity.OpinionFeedBackActivity;
import com.soldavel.yncda.activity.OrderMessageDetialActivity;
import com.soldavel.yncda.activity.SystemSettingActivity;
import com.soldavel.yncda.activity.WebDetailActivity;
import com.soldavel.yncda.activity.WebDetailActivity2;
import com.soldavel.yncda.activity.XiaoFeiRecordsActivity;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.service.MusicPlayerService;
import com.soldavel.yncda.support.Backend;
import com.soldavel.yncda.update.DownLoadMusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static backend.Json.obj;

/**
 * Messages, favourites, settings with the update, feedback, consumption records, the music player
 * and the viewers, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiscTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void messageCentreOpensEachKindOfMessages() {
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_message).performClick();
        Backend.waitFor(() -> pageText(main).contains("您发布的闲置物品已通过审核。"), 5000);

        click(main, "系统消息");
        MsgListActivity system = Backend.next(main, MsgListActivity.class).get();
        Backend.waitFor(() -> pageText(system).contains("端午节假期课程照常进行，请按时上课。"), 5000);
        // The list's title has to show up as its own line in pageText, next to both system
        // messages.
        assertTrue(pageText(system), pageText(system).contains("系统消息\n") && pageText(system).contains("欢迎使用，完善资料可获得积分奖励。"));

        click(main, "订单消息");
        OrderMessageDetialActivity orders = Backend.next(main, OrderMessageDetialActivity.class).get();
        // Each order message shows its order id as a label followed by the value, for orders 1 and
        // 2.
        Backend.waitFor(() -> pageText(orders).contains("订单ID：\n1"), 5000);
        assertTrue(pageText(orders).contains("订单ID：\n2"));
    }

    @Test
    public void favouritesListCoursesGoodsAndSchools() {
        // Row 2 of the personal list opens the favourites screen, whose first tab holds courses
        // and goods.
        MyCollectionActivity favourites = mine(2, MyCollectionActivity.class);
        Backend.waitFor(() -> pageText(favourites).contains("少儿拉丁舞课"), 5000);
        assertTrue(pageText(favourites).contains("软底芭蕾舞鞋"));
        click(favourites, "少儿拉丁舞课");
        // A favourite course opens as GoodsDetailActivity with the course's id 5 in the id extra.
        Intent goods = shadowOf(favourites).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(5, goods.getIntExtra("id", 0));

        ViewPager tabs = favourites.findViewById(R.id.viewpager);
        // setCurrentItem without smooth scrolling switches the page at once, so only the page's
        // data load has to be waited for.
        tabs.setCurrentItem(1, false);
        Backend.waitFor(() -> pageText(favourites).contains("2人收藏"), 5000);
        tabs.setCurrentItem(2, false);
        Backend.waitFor(() -> pageText(favourites).contains("丽人美发沙龙"), 5000);

        // a house is no longer kept
        tabs.setCurrentItem(3, false);
        Backend.waitFor(() -> pageText(favourites).contains("锦绣花园 两室一厅 精装"), 5000);
        click(favourites, "取消收藏");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Backend.waitFor(() -> !pageText(favourites).contains("锦绣花园 两室一厅 精装"), 5000);
        assertTrue(Backend.get().store().rows("housecollects").isEmpty());
    }

    @Test
    public void settingsCheckForAnUpdateClearTheCacheAndOpenTheService() {
        // Row 6 opens the settings. The store holds no newer version row, so the check reports
        // that the app is current.
        SystemSettingActivity settings = mine(6, SystemSettingActivity.class);
        assertTrue(pageText(settings).contains("V1.0"));
        settings.findViewById(R.id.id_check_update).performClick();
        Backend.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);

        settings.findViewById(R.id.id_clear_cache).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After confirmation the cache size label reads 0.0M.
        assertEquals("0.0M", ((TextView) settings.findViewById(R.id.id_cache_size_tv)).getText().toString());

        settings.findViewById(R.id.id_customer_service).performClick();
        assertTrue(pageText(Backend.next(settings, CustomerServiceCenterActivity.class).get()).contains("客服中心"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithItsProgress() throws Exception {
        String apk = Backend.get().baseUrl() + "apk/app-2.0.apk";
        // A version row with versionCode 2 and forceUpdate 0 makes the check offer the update. Its
        // apk URL points at the backend's baseUrl, and the dialog shows its updateMsg.
        Backend.get().store().insert("apkversions", obj("versionCode", 2, "versionName", "2.0", "apkUrl", apk,
                "title", "发现新版本 2.0", "forceUpdate", 0, "updateMsg", "新增消费记录"));
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.id_check_update).performClick();
        Backend.waitFor(() -> pageText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新增消费记录"), 5000);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");

        // Updating starts DownLoadMusicService with the apk address in music_url; the service is
        // then created and started with start id 1.
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(DownLoadMusicService.class.getName(), download.getComponent().getClassName());
        assertEquals(apk, download.getStringExtra("music_url"));
        ServiceController<DownLoadMusicService> service = Robolectric.buildService(DownLoadMusicService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // one task at a time, to see the progress notification before the finished download takes it away
        String progress = null;
        // The loop runs one main-looper task at a time, for up to 5000 ms, and sleeps 10 ms when
        // the looper is idle so the download can post more work. It stops on the finished toast.
        long end = System.currentTimeMillis() + 5000;
        while (!"音乐下载完成".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            // Notification 2 is read after every task, so the last progress text is kept even
            // though the finished download removes the notification.
            Notification shown = shadowOf(notifications).getNotification(2);
            if (shown != null) progress = shown.extras.getString(Notification.EXTRA_TEXT);
        }
        assertEquals("音乐下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("当前下载进度:100%", progress);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The apk is saved in a folder on external storage whose name includes the app name; its
        // length must be above zero.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "yncda(" + settings.getString(R.string.app_name) + ")/app-2.0.apk").length() > 0);
        service.destroy();
    }

    @Test
    public void feedbackNeedsATextAndIsSent() {
        // Row 4 opens the feedback screen. Sending with no text only shows a toast; with text, the
        // screen finishes and the store's feedbacks table holds the content.
        OpinionFeedBackActivity feedback = mine(4, OpinionFeedBackActivity.class);
        feedback.findViewById(R.id.id_commit_tv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.id_content_edit)).setText("希望增加夜间课程");
        feedback.findViewById(R.id.id_commit_tv).performClick();
        Backend.waitFor(feedback::isFinishing, 5000);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间课程", Backend.get().store().rows("feedbacks").get(0).get("content").getAsString());
    }

    @Test
    public void consumptionRecordsListThePaidOrders() {
        // Row 3 opens the records. These list the paid orders of 1200.00 and 299.00 and leave out
        // order YN20240603001, which MallOrderTest shows as unpaid.
        XiaoFeiRecordsActivity records = mine(3, XiaoFeiRecordsActivity.class);
        Backend.waitFor(() -> pageText(records).contains("YN20240605001"), 5000);
        String shown = pageText(records);
        assertTrue(shown, shown.contains("课程报名\n￥1200.00") && shown.contains("商城购物\n￥299.00"));
        assertFalse(shown.contains("YN20240603001"));
    }

    @Test
    public void aNewUserSeesAnEmptyListAndAListNeedsASignIn() {
        // The message list takes its title and its source URL from extras; with no one signed in,
        // it asks the user to sign in.
        Intent secondHand = new Intent().putExtra("title", "二手消息").putExtra("url", Urls.URL_SECOND_DETAIL_MSG);
        MsgListActivity signedOut = Robolectric.buildActivity(MsgListActivity.class, secondHand).setup().get();
        Backend.waitFor(() -> pageText(signedOut).contains("请先登录"), 5000);

        // A user inserted with no messages signs in and then sees the list's empty text.
        Backend.get().store().insert("users", obj("groupid", 1, "levelid", 1, "username", "13700000000",
                "mobile", "13700000000", "password", "111111", "nickname", "新用户", "open", obj()));
        Backend.signIn("13700000000", "111111");
        MsgListActivity messages = Robolectric.buildActivity(MsgListActivity.class, secondHand).setup().get();
        Backend.waitFor(() -> pageText(messages).contains("暂无数据"), 5000);
    }

    @Test
    public void musicPlayerPlaysPausesAndStopsATrack() {
        String track = Backend.get().baseUrl() + "music/track.mp3";
        // The shadow media player learns that this URL is a 60000 ms track with no preparation
        // delay, so preparing it completes once the main looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicPlayerService> player = Robolectric.buildService(MusicPlayerService.class, play(track, 0)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A status 0 intent leaves musicPlayState at 1, status 2 then sets it to 2, and status 1
        // sets it back to 1. MusicPlayerService.stop sets it to 0.
        assertEquals(1, MusicPlayerService.musicPlayState);
        player.withIntent(play(track, 2)).startCommand(0, 2);
        assertEquals(2, MusicPlayerService.musicPlayState);
        player.withIntent(play(track, 1)).startCommand(0, 3);
        assertEquals(1, MusicPlayerService.musicPlayState);
        // musicPlayState is static, so it is read straight from the class rather than from the
        // service instance.
        MusicPlayerService.stop();
        assertEquals(0, MusicPlayerService.musicPlayState);
        player.destroy();
    }

    @Test
    public void viewersShowAPageAnHtmlTextAndImages() {
        String page = Urls.URL_SHOP_GG_DETAIL + 1;
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, new Intent()
                .putExtra("bj_color", R.color.tab_shop_color).putExtra("title", "公告").putExtra("url", page)).setup().get();
        WebView webView = web.findViewById(R.id.id_wb);
        // The announcement page is loaded at once, but the WebView only becomes visible once
        // onPageFinished is called by hand.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(pageText(web).contains("公告"));
        assertFalse(webView.isShown());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertTrue(webView.isShown());

        String html = "<p>暑期舞蹈班开课</p>";
        WebDetailActivity2 web2 = Robolectric.buildActivity(WebDetailActivity2.class, new Intent()
                .putExtra("title", "活动详情").putExtra("html", html).putExtra("fontcolorisblack", true)).setup().get();
        // The html extra is loaded as data with a base URL, not as a URL, and arrives unchanged.
        assertEquals(html, shadowOf((WebView) web2.findViewById(R.id.id_wb)).getLastLoadDataWithBaseURL().data);

        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, new Intent()
                .putStringArrayListExtra("images", images).putExtra("position", 1).putExtra("title", "证书详情")).setup().get();
        // position 1 is shown as page 2 of 3, so the counter counts from 1; moving to page index 2
        // shows 3/3.
        assertTrue(pageText(viewer).contains("证书详情\n2/3"));
        ViewPager pager = viewer.findViewById(R.id.id_img_detail_vp);
        pager.setCurrentItem(2, false);
        assertTrue(pageText(viewer).contains("3/3"));
        // Clicking a page's view closes the viewer.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(viewer.isFinishing());
    }

    /**
     * The URL and the status code are both read by MusicPlayerService from this intent.
     */
    private static Intent play(String url, int status) {
        return new Intent().putExtra("music_url", url).putExtra("status", status);
    }

    /** Signs in, opens 我的 and its row (0 学员资料 … 6 系统设置); the screen it opens. */
    private static <T extends Activity> T mine(int row, Class<T> screen) {
        // Each call signs in as the first test user, then opens the personal tab and idles the
        // main looper so the tab's list is filled.
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.custom_lv);
        // performItemClick gets the row as both position and id with a null view; the opened
        // activity is then looked up as the given class.
        list.performItemClick(null, row, row);
        return Backend.next(main, screen).get();
    }
}
