// Stand-in for ImagePicker's image provider: where the picked image comes from.
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    /**
     * The library also offers CAMERA and BOTH.
     */
    GALLERY
}
