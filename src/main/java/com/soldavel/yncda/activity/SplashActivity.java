/*
 * Runs the start-up sequence: initView wires the skip button and has the permissions dispatcher
 * check the five permissions annotated on init. When all are granted, init stores the latest known
 * location and requests the boot advert; a denial offers to ask again, a never-ask-again denial
 * offers the app settings, and returning from the settings runs the check once more. Every way
 * into the home goes through enterMain, which the advert timer, the skip button, a failed or
 * unparsable reply and a network error share, and which clears the pending timer.
 */
package com.soldavel.yncda.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MyLocationBean;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 启动页: asks for the five permissions, stores the current location, shows the boot advert
 * (util/bootpage) for a moment, then opens the home.
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {

    /**
     * Request code for the settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_SETTING = 1;

    private ImageView adIv;
    private TextView skipTv;

    /**
     * Kept as a single instance so that enterMain can remove the same Runnable that showAd posted.
     */
    private final Runnable enterMain = new Runnable() {
        @Override
        public void run() {
            enterMain();
        }
    };

    @Override
    protected int setContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        adIv = findViewById(R.id.id_splash_ad_iv);
        skipTv = findViewById(R.id.id_splash_skip_tv);
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
        // The dispatcher calls init only when every permission is already held; otherwise the
        // system asks and the answer comes back through onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.initWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the dispatcher, which then calls init, permissionDenied or
        // nerverAskAlert.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE})
    void init() {
        saveLocation();
        showAd();
    }

    /**
     * Denied with "don't ask again": only the system settings can grant them now.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE})
    void nerverAskAlert() {
        // Not cancelable, so the user has to choose between the settings and exiting.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("定位、存储、电话、相机权限已被禁止，请在设置-应用-权限中开启后再使用")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        // Started for a result so that coming back from the settings triggers a
                        // fresh check.
                        startActivityForResult(intent, REQUEST_SETTING);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE})
    void permissionDenied() {
        // Not cancelable; 重新授权 runs the check again, which can prompt once more or end in
        // nerverAskAlert.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("需要定位、存储、电话、相机权限才能正常使用，请允许")
                .setCancelable(false)
                .setPositiveButton("重新授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivityPermissionsDispatcher.initWithPermissionCheck(SplashActivity.this);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the settings: check again
        if (requestCode == REQUEST_SETTING) {
            SplashActivityPermissionsDispatcher.initWithPermissionCheck(this);
        }
    }

    /**
     * Stores the newest fix the system has, with its address when the geocoder knows one; the
     * requests send it as lat/lng and the home shows its address.
     */
    private void saveLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // getProviders(true) lists only the enabled providers, and a provider with no last known
        // fix adds nothing.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Keeps the newest fix: with a network fix at time 1000 and a gps fix at 2000, the gps
            // fix wins.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // With no fix nothing is saved, so any location stored earlier stays as it was.
        if (location == null) {
            return;
        }
        MyLocationBean bean = new MyLocationBean();
        bean.lat = String.valueOf(location.getLatitude());
        bean.lng = String.valueOf(location.getLongitude());
        // the coordinates stand for the address until the geocoder gives one
        bean.address = bean.lat + ", " + bean.lng;
        try {
            // On IOException the catch below leaves the coordinate text as the address and the
            // other address fields unset.
            List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                bean.address = address.getAddressLine(0);
                bean.province = address.getAdminArea();
                bean.city = address.getLocality();
                bean.district = address.getSubLocality();
                bean.street = address.getThoroughfare();
                // adcode receives the postal code that the geocoder returns.
                bean.adcode = address.getPostalCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Saved whenever a fix exists, whether or not the geocoder returned an address.
        MySharedPreferences.saveCurrentLocationInfo(bean);
    }

    /**
     * 启动广告: shown for its duration in seconds (or until 跳过); without one the home opens at
     * once.
     */
    private void showAd() {
        // Either the advert is shown and enterMain is scheduled, or enterMain runs at once.
        NetRequest.getStringPostRequest(Urls.URL_AD).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), SplashActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String result) {
                        try {
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            // getInt throws when id is missing, in which case no advert is shown
                            // and the catch calls enterMain.
                            MySharedPreferences.setAdid(data.getInt("id"));
                            GlideUtils.load(data.getString("thumb"), adIv);
                            adIv.setVisibility(View.VISIBLE);
                            skipTv.setVisibility(View.VISIBLE);
                            // duration is in seconds with 3 as the default: a duration of 5 posts
                            // enterMain after 5000 ms.
                            adIv.postDelayed(enterMain, data.optInt("duration", 3) * 1000);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            enterMain();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        enterMain();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                enterMain();
            }
        });
    }

    private void enterMain() {
        // Removing the posted Runnable keeps the timer from firing again after a skip or an error.
        adIv.removeCallbacks(enterMain);
        // After the first call has run finish(), isFinishing is true, so a later call does not
        // open the home a second time.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
