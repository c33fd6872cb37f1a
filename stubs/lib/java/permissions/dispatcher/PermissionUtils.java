// Replacement for PermissionsDispatcher's PermissionUtils (permissions.dispatcher): real permission checks.
package permissions.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Static helpers testing permission grant results, held permissions and rationale needs.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when every result is PERMISSION_GRANTED (false for none). */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) return false;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Unlike the library, this checks every listed permission and does not skip ones the running
     * SDK lacks.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        }
        return false;
    }
}
