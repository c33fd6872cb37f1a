/*
 * Robolectric tests for the launcher (SplashActivity) and the home (MainActivity) on a fixed
 * 360×640 dp screen, all against a freshly reset Backend. The launcher tests either grant the
 * permissions beforehand or answer the permission request through answer(), which fakes the system
 * dialog's result. They then press dialog buttons with clickButton, which checks each button's
 * label. The home tests switch tabs and pager pages and poll the text of the decor view until the
 * expected data appears.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.pageText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.SplashActivity;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.support.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The start: the launcher, its permissions, and the bottom bar of the home with each tab's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * These are the permissions the splash asks for. The refusal test compares them as an array,
     * so their order matters.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    private Application app;

    @Before
    public void setUp() {
        Backend.reset();
        // This is the application the shadow grants permissions on and takes the location and
        // package managers from.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherStoresTheLocationAndOpensTheHome() {
        // With everything granted beforehand, the splash has no request to make and goes straight
        // on to the location and the advert.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(30.66);
        location.setLongitude(104.07);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The last known network location is the one the splash stores; its latitude 30.66 shows
        // up as "定位 ：30.66" on the home.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // The splash is built from the manifest's launch intent, as a real start would be.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // the boot advert shows, then the home opens
        Backend.waitFor(() -> splash.findViewById(R.id.id_splash_skip_tv).isShown(), 5000);
        // The advert id and the latitude are read back from MySharedPreferences, where the splash
        // has saved them.
        assertEquals(1, MySharedPreferences.getAdid());
        assertEquals("30.66", MySharedPreferences.getCurrentLocationInfo().lat);
        // The splash finishes by itself after its advert; the home is then the next activity it
        // started.
        Backend.waitFor(splash::isFinishing, 5000);
        MainActivity main = Backend.next(splash, MainActivity.class).get();
        View screen = main.getWindow().getDecorView();
        Backend.waitFor(() -> pageText(screen).contains("星光舞蹈学校"), 5000);
        String home = pageText(screen);
        assertTrue(home, home.contains("天鹅芭蕾舞蹈学院") && home.contains("定位 ：30.66"));
        // the categories from the backend, in their strip
        String categories = pageText(main.findViewById(R.id.horizontalscrollview));
        // The strip's texts are joined by newlines, and the comparison is exact, so order, missing
        // entries and extra entries all fail it.
        assertEquals("民族舞\n芭蕾舞\n街舞\n现代舞\n拉丁舞\n", categories);
    }

    @Test
    public void refusedPermissionsTellTheUserAndAskAgain() {
        // No permission is granted here, so the splash requests them as soon as it is set up.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // refused once: the splash explains and asks again
        assertArrayEquals(PERMISSIONS, answer(splash, false, true));
        // "重新授权" asks again, which leads to the second request that answer() then refuses.
        clickButton(AlertDialog.BUTTON_POSITIVE, "重新授权");

        // refused for good: only the settings can grant them; back from there the splash checks again
        answer(splash, false, false);
        // With rationale set to false, the splash offers the app's settings screen instead of
        // asking again.
        clickButton(AlertDialog.BUTTON_POSITIVE, "去设置");
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The result code is RESULT_CANCELED, as it is when coming back from settings; the splash
        // has to check the permissions again rather than trust the code.
        shadowOf(splash).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        Backend.waitFor(splash::isFinishing, 8000);
        // Once the permissions are granted, the splash goes on to the home just as on a normal
        // start.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingAndLeavingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash, false, true);
        // Choosing "退出" in the refusal dialog finishes the splash.
        clickButton(AlertDialog.BUTTON_NEGATIVE, "退出");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAndNearbyShowTheSchools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Backend.waitFor(() -> pageText(screen).contains("天鹅芭蕾舞蹈学院"), 5000);

        // the recommended schools on the pager (its first page), the list below
        main.findViewById(R.id.id_tab_nearby).performClick();
        // On the nearby tab the pager's first page shows one school and the list below shows
        // another; the heading from the home tab is gone.
        Backend.waitFor(() -> pageText(screen).contains("飞扬拉丁舞艺术中心"), 5000);
        assertTrue(pageText(main.findViewById(R.id.viewPager)).contains("星光舞蹈学校"));
        assertFalse(pageText(screen).contains("推荐学校"));
    }

    @Test
    public void cityTabShowsTheCityMallAndCommunityHomes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        main.findViewById(R.id.id_tab_city).performClick();
        Backend.waitFor(() -> pageText(screen).contains("甜心烘焙坊"), 5000);
        assertTrue(pageText(screen).contains("川味小馆"));

        ViewPager pages = main.findViewById(R.id.id_main_city_vp);
        // Pages are switched without smooth scrolling, so the new page is current at once; its
        // data still loads later.
        pages.setCurrentItem(1, false);
        Backend.waitFor(() -> pageText(screen).contains("热销推荐"), 5000);
        pages.setCurrentItem(2, false);
        Backend.waitFor(() -> pageText(screen).contains("近地铁 拎包入住"), 5000);
        // After moving to page 2, page 1's heading is no longer among the shown text.
        assertFalse(pageText(screen).contains("热销推荐"));
    }

    @Test
    public void signedInTabsShowTheUsersOrdersMessagesAndAccount() {
        // The order, message and account tabs show the signed-in user's data, so the sign-in comes
        // before the activity is built.
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();

        main.findViewById(R.id.id_tab_yuyue).performClick();
        Backend.waitFor(() -> pageText(screen).contains("飞扬拉丁舞艺术中心"), 5000);
        String all = pageText(screen);
        assertTrue(all, all.contains("取消订单") && all.contains("去上课") && all.contains("去评价"));
        // 待支付: only the order waiting for payment
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The wait needs the pending-payment page to have replaced the full list, not just any
        // text containing "取消订单".
        Backend.waitFor(() -> pageText(screen).contains("取消订单") && !pageText(screen).contains("去评价"), 5000);
        assertFalse(pageText(screen).contains("去上课"));

        main.findViewById(R.id.id_tab_message).performClick();
        Backend.waitFor(() -> pageText(screen).contains("报修进度"), 5000);
        assertTrue(pageText(screen).contains("欢迎使用，完善资料可获得积分奖励。"));

        main.findViewById(R.id.id_tab_mine).performClick();
        Backend.waitFor(() -> pageText(screen).contains("签到 +1"), 5000);
        assertTrue(pageText(screen).contains("舞者小明"));
    }

    /**
     * Answers the system's permission dialog the splash opened (refused: with or without "ask
     * again"); returns the permissions it asked for.
     */
    private String[] answer(SplashActivity splash, boolean grant, boolean askAgain) {
        // The permission request is recorded as a started-for-result intent with the framework's
        // request action, and its names travel in an extra.
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every permission gets the same result; the tests always pass false here, so all are
        // denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        for (String permission : names) {
            // The rationale flag decides the splash's next step: true means offer to ask again,
            // false means the user chose never to be asked, so it offers the settings.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Dispatching the result with the "@android:requestPermissions:" prefix routes it to the
        // activity's permission callback, the way the framework delivers a real answer.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        return names;
    }

    private static void clickButton(int which, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView button = ((AlertDialog) dialog).getButton(which);
        // Checking the label ensures the test presses the button it means, since both dialogs use
        // the positive button.
        assertEquals(label, button.getText().toString());
        button.performClick();
        Backend.waitFor(() -> true, 0);
    }
}
