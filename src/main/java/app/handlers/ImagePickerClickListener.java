/*
 * Launches ImagePickerActivity for a gallery pick with cropping on, building its intent by hand
 * from an ImagePicker.Builder's fields plus fixed zero or null extras. The result comes back to
 * the activity held in AppUtils.appContext under request code 2404.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import app.util2.AppUtils;

public final class ImagePickerClickListener
        implements View.OnClickListener {

    // Opens the gallery picker with cropping enabled.
    @Override
    public void onClick(View view) {
        // The click needs appContext to be an Activity at that moment, or the cast throws
        // ClassCastException.
        Activity activity = (Activity) AppUtils.appContext;

        ImagePicker.Builder builder = new ImagePicker.Builder(activity);
        builder.a = ImageProvider.GALLERY;
        builder.c = true;

        Intent intent = new Intent(activity, ImagePickerActivity.class);
        Bundle bundle = new Bundle();
        // The builder's own values go into the first three extras, while the crop ratios, maximum
        // sizes and save directory are passed as 0 or null.
        bundle.putSerializable("extra.image_provider", builder.a);
        bundle.putStringArray("extra.mime_types", builder.b);
        bundle.putBoolean("extra.crop", builder.c);
        bundle.putFloat("extra.crop_x", 0.0F);
        bundle.putFloat("extra.crop_y", 0.0F);
        bundle.putInt("extra.max_width", 0);
        bundle.putInt("extra.max_height", 0);
        bundle.putLong("extra.image_max_size", 0L);
        bundle.putString("extra.save_directory", null);
        intent.putExtras(bundle);
        // With startActivityForResult, the picked image arrives in that activity's
        // onActivityResult tagged with 2404.
        activity.startActivityForResult(intent, 2404);
    }
}
