/*
 * Click handler for the feedback dialog. It trims the typed text and, when it is long enough,
 * builds a map of the text plus device, OS and app details and passes it through
 * FirebaseServices.firestore's a("feedback") and b calls, with a MessageHelper as success
 * listener. The dialog is then dismissed. Shorter text instead sets an error on the input layout.
 */
package app.audioplayer;

import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.db.FirebaseServices;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;

import static app.util2.AppUtils.appContext;
import static app.util2.AppUtils.formatTotalMemory;
import static app.util2.AppUtils.getAppVersionCode;
import static app.util2.AppUtils.getAppVersionName;
import static app.util2.AppUtils.toEnglishDigits;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final Dialog feedbackDialog;
    public final EditText feedbackInput;
    public final TextInputLayout inputLayout;

    public FeedbackSubmitListener(EditText feedbackInput, Dialog feedbackDialog,
                                  TextInputLayout inputLayout) {
        this.feedbackInput = feedbackInput;
        this.feedbackDialog = feedbackDialog;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(View v) {
        String feedback = feedbackInput.getText().toString().trim();

        // More than four characters after trimming: "hello" passes, while "hi!!" or five spaces
        // get the error message.
        if (feedback.length() > 4) {
            try {
                HashMap<String, Object> feedbackJson = new HashMap<>();
                // Newlines become <br> so line breaks survive as markup in a single string.
                feedbackJson.put("feedback", feedback.replaceAll("\n", "<br>"));
                feedbackJson.put("time", System.currentTimeMillis());
                // Uses the default locale with a 12-hour clock plus AM/PM marker; toEnglishDigits
                // turns any localized digits into ASCII.
                feedbackJson.put("time_formatted", toEnglishDigits(new SimpleDateFormat("yyyy/MM/dd - hh:mm:ss a").format(new Date(System.currentTimeMillis()))));
                feedbackJson.put("phone_brand", Build.BRAND);
                feedbackJson.put("phone_device", Build.MODEL);
                feedbackJson.put("phone_max_ram", toEnglishDigits(toEnglishDigits(formatTotalMemory(""))));
                // The device's Bluetooth name from secure settings; this may be null on some
                // devices.
                feedbackJson.put("phone_name", Settings.Secure.getString(appContext.getContentResolver(), "bluetooth_name"));
                feedbackJson.put("os_sdk", Build.VERSION.SDK_INT);
                feedbackJson.put("os_version", Build.VERSION.RELEASE);
                feedbackJson.put("apk_build", getAppVersionCode());
                feedbackJson.put("apk_version", getAppVersionName());
                // Own try block, so a locale failure drops only the two language fields, not the
                // whole feedback.
                try {
                    feedbackJson.put("lang_display", Locale.getDefault().getDisplayLanguage());
                    feedbackJson.put("lang_code", Locale.getDefault().getLanguage());
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
                FirebaseServices.firestore.a("feedback")
                        .b(feedbackJson).addOnSuccessListener(new MessageHelper());
            } catch (Exception ignored) {
                ErrorLogger.log(ignored);
            }
            // Dismissal does not wait for the success listener; the write is only started at this
            // point.
            feedbackDialog.dismiss();
        } else if (feedback.length() <= 4)
            inputLayout.setError("\u062a\u0643\u0627\u06cc\u06d5 \u0634\u062a\u06ce\u0643 \u0628\u0646\u0648\u0648\u0633\u06d5 \u06cc\u0627\u0631\u0645\u06d5\u062a\u06cc\u0645\u0627\u0646 \u0628\u062f\u0627\u062a.");
    }
}
