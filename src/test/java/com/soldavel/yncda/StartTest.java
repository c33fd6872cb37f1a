package com.soldavel.yncda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher, its permissions, and the bottom bar of the home with each tab's data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    private Application app;

    @Before
    public void setUp() {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherStoresTheLocationAndOpensTheHome() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(30.66);
        location.setLongitude(104.07);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // the boot advert shows, then the home opens
        Backend.waitFor(() -> splash.findViewById(R.id.id_splash_skip_tv).isShown(), 5000);
        assertEquals(1, MySharedPreferences.getAdid());
        assertEquals("30.66", MySharedPreferences.getCurrentLocationInfo().lat);
        Backend.waitFor(splash::isFinishing, 5000);
        MainActivity main = Backend.next(splash, MainActivity.class).get();
        View screen = main.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("星光舞蹈学校"), 5000);
        String home = text(screen);
        assertTrue(home, home.contains("天鹅芭蕾舞蹈学院") && home.contains("定位 ：30.66"));
        // the categories from the backend, in their strip
        String categories = text(main.findViewById(R.id.horizontalscrollview));
        assertEquals("民族舞\n芭蕾舞\n街舞\n现代舞\n拉丁舞\n", categories);
    }

    @Test
    public void refusedPermissionsTellTheUserAndAskAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, first.requestedPermissions);

        // refused once: the splash explains and asks again
        refuse(splash, first, true);
        clickButton(AlertDialog.BUTTON_POSITIVE, "重新授权");
        ShadowActivity.PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, second);

        // refused for good: only the settings can grant them; back from there the splash checks again
        refuse(splash, second, false);
        clickButton(AlertDialog.BUTTON_POSITIVE, "去设置");
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(splash).callOnActivityResult(settings.requestCode, android.app.Activity.RESULT_CANCELED, null);
        Backend.waitFor(splash::isFinishing, 8000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingAndLeavingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        refuse(splash, shadowOf(splash).getLastRequestedPermission(), true);
        clickButton(AlertDialog.BUTTON_NEGATIVE, "退出");
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeAndNearbyShowTheSchools() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("飞扬拉丁舞艺术中心"), 5000);

        main.findViewById(R.id.id_tab_nearby).performClick();
        Backend.waitFor(() -> text(screen).contains("街头律动街舞工作室"), 5000);
        assertFalse(text(screen).contains("推荐学校"));
    }

    @Test
    public void cityTabShowsTheCityMallAndCommunityHomes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        main.findViewById(R.id.id_tab_city).performClick();
        Backend.waitFor(() -> text(screen).contains("甜心烘焙坊"), 5000);
        assertTrue(text(screen).contains("川味小馆"));

        TabLayout tabs = main.findViewById(R.id.id_main_city_tab);
        tabs.getTabAt(1).select();
        Backend.waitFor(() -> text(screen).contains("热销推荐"), 5000);
        tabs.getTabAt(2).select();
        Backend.waitFor(() -> text(screen).contains("近地铁 拎包入住"), 5000);
        assertFalse(text(screen).contains("热销推荐"));
    }

    @Test
    public void signedInTabsShowTheUsersOrdersMessagesAndAccount() {
        Backend.signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();

        main.findViewById(R.id.id_tab_yuyue).performClick();
        Backend.waitFor(() -> text(screen).contains("飞扬拉丁舞艺术中心"), 5000);
        String all = text(screen);
        assertTrue(all, all.contains("待支付") && all.contains("待使用") && all.contains("待评价"));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        Backend.waitFor(() -> !text(screen).contains("飞扬拉丁舞艺术中心"), 5000);
        assertTrue(text(screen).contains("取消订单"));

        main.findViewById(R.id.id_tab_message).performClick();
        Backend.waitFor(() -> text(screen).contains("报修进度"), 5000);
        assertTrue(text(screen).contains("欢迎使用，完善资料可获得积分奖励。"));

        main.findViewById(R.id.id_tab_mine).performClick();
        Backend.waitFor(() -> text(screen).contains("签到 +1"), 5000);
        assertTrue(text(screen).contains("舞者小明"));
    }

    private void refuse(SplashActivity splash, ShadowActivity.PermissionsRequest request, boolean askAgain) {
        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void clickButton(int which, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView button = ((AlertDialog) dialog).getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        Backend.waitFor(() -> true, 0);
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
