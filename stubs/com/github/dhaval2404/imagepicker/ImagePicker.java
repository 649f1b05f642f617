// Stand-in for ImagePicker's builder: a the provider, b the accepted mime types, c whether to crop.
// The caller puts them into the extras of the ImagePickerActivity it starts.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class ImagePicker {
    public static class Builder {
        public ImageProvider a = ImageProvider.GALLERY;
        public String[] b = new String[0];
        public boolean c;

        /**
         * The activity is ignored, and unlike the library's builder this one has no start or crop
         * step.
         */
        public Builder(Activity activity) {
        }
    }
}
