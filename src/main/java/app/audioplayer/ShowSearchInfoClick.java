package app.audioplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.util2.AppUtils;

/**
 * Shows a full-screen info dialog anchored to the top of the window.
 */
public final class ShowSearchInfoClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Create a full-screen dialog with a custom theme
        Context context = AppUtils.appContext;
        // Built on AppUtils.appContext, which must be an Activity for the dialog window to show.
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setTitle("\u0628\u0627\u0632\u062f\u0627\u0646 \u0628\u06c6 \u0634\u0648\u06ce\u0646\u06cc \u062f\u06cc\u0627\u0631\u06cc\u0643\u0631\u0627\u0648");
        dialog.setContentView(R.layout.show_search_more_info);

        // Close button handler
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DismissDialogListener(dialog));

        // Apply window layout gravity and animations
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;

        // If animations are enabled, apply top entrance animation
        boolean useAnimation = AppUtils.getBooleanPref("is_animation_enabled", true);
        // The preference defaults to true, so the entrance animation plays unless it has been
        // turned off.
        if (useAnimation) {
            params.windowAnimations = R.style.enterFromTop;
        }

        // Apply updated window attributes and show the dialog
        window.setAttributes(params);
        // Attributes are set before show, so position and animation apply to the first display.
        dialog.show();
    }
}
