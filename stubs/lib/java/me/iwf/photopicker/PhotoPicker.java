// Replacement for PhotoPicker (me.iwf.photopicker): starts PhotoPickerActivity for result with request
// code 233; the result (RESULT_OK) carries the picked images' file paths as the ArrayList<String> extra
// "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    static final int REQUEST_CODE = 233;
    static final String EXTRA_COUNT = "MAX_COUNT";
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int count = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            count = photoCount;
            return this;
        }

        /** Accepted and ignored: the system picker is used, which offers no camera tile here. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** Accepted and ignored: there is no preview step. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtra(EXTRA_COUNT, count), REQUEST_CODE);
        }
    }
}
