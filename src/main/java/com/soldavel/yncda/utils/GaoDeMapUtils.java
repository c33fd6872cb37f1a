/*
 * Starts a route in the separate 高德 map app from a start point to an end point. It checks first
 * that the app is installed, then sends it an androidamap route Uri.
 */
package com.soldavel.yncda.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 高德地图导航: hands the route to the installed map app (it is outside this program).
 */
public class GaoDeMapUtils {
    private static final String PACKAGE = "com.autonavi.minimap";

    public static void openGaoDeMap(Context context, String sLng, String sLat, String sName,
                                    String dLng, String dLat, String dName) {
        try {
            // Throws NameNotFoundException when the map app is missing. The user then gets a toast
            // and no Intent is sent.
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToasUtils.showToastMessage("未安装高德地图");
            return;
        }
        // Names and the package name are Uri-encoded; coordinates go in as given. Note that slat
        // takes sLat and slon takes sLng, though the parameters come lng first.
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName)
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName)
                + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricts the Intent to the map app, so no other handler of the Uri is chosen.
        intent.setPackage(PACKAGE);
        context.startActivity(intent);
    }
}
