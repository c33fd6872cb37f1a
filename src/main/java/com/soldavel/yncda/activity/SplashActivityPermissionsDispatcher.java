/*
 * Gates SplashActivity's init() behind five runtime permissions. initWithPermissionCheck either
 * calls init() at once or requests them all under REQUEST_INIT. The activity's permission-result
 * callback feeds onRequestPermissionsResult, which ends in init(), nerverAskAlert() or
 * permissionDenied().
 */
package com.soldavel.yncda.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_INIT = 0;

  /**
   * Requested as one group, so denying any single one keeps init() from running.
   */
  private static final String[] PERMISSION_INIT = new String[] {
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CALL_PHONE,
          Manifest.permission.CAMERA,
          Manifest.permission.READ_PHONE_STATE
  };

  private SplashActivityPermissionsDispatcher() {
  }

  static void initWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INIT)) {
      target.init();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INIT:
        // True only when every entry of grantResults is a grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.init();
        } else {
          // False when none of the five would show a rationale, which after a denial is treated as
          // "don't ask again".
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INIT)) {
            target.nerverAskAlert();
          } else {
            // Permission Denied
            target.permissionDenied();
          }
        }
        break;
      // Other request codes are ignored, so every result can be forwarded here.
      default:
        break;
    }
  }

}
