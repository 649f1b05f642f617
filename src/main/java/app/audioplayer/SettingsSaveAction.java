/*
 * Holds ten settings controls and, when executed, validates them and runs
 * DialogUtils.searchInTranslations with the message text and the nine switch states.
 * EnterKeyListener accepts this class as its callback, so pressing Enter in a field triggers it.
 */
package app.audioplayer;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.callbacks.ActionCallback;

public final class SettingsSaveAction extends ActionCallback {
    public final SwitchCompat alarmSwitch;
    public final SwitchCompat notificationSwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat reminderSwitch;
    public final SwitchCompat repeatSwitch;
    public final SwitchCompat silentSwitch;
    public final EditText messageField;
    public final SwitchCompat wrapSpacesSwitch;
    public final SwitchCompat lastSwitch;

    public SettingsSaveAction(SwitchCompat alarmSwitch, SwitchCompat notificationSwitch,
                                     SwitchCompat soundSwitch, SwitchCompat vibrateSwitch,
                                     SwitchCompat reminderSwitch, SwitchCompat repeatSwitch,
                                     SwitchCompat silentSwitch, EditText messageField,
                                     SwitchCompat wrapSpacesSwitch, SwitchCompat lastSwitch) {
        this.alarmSwitch = alarmSwitch;
        this.notificationSwitch = notificationSwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.reminderSwitch = reminderSwitch;
        this.repeatSwitch = repeatSwitch;
        this.silentSwitch = silentSwitch;
        this.messageField = messageField;
        this.wrapSpacesSwitch = wrapSpacesSwitch;
        this.lastSwitch = lastSwitch;
    }

    @Override
    public final void execute() {
        // When none of the first seven switches is on, alarm is switched on and nothing else
        // happens, so the user must trigger the action again. wrapSpacesSwitch and lastSwitch take
        // no part in this check.
        if (!alarmSwitch.isChecked() && !notificationSwitch.isChecked() && !soundSwitch.isChecked()
                && !vibrateSwitch.isChecked() && !reminderSwitch.isChecked()
                && !repeatSwitch.isChecked() && !silentSwitch.isChecked()) {
            alarmSwitch.setChecked(true);
            return;
        }
        String message = messageField.getText().toString();

        // A message that is empty or whitespace-only sets an error on the field and skips the
        // search.
        if (message.trim().isEmpty()) {
            messageField.setError("\u0646\u0627\u0628\u06ce\u062a \u0626\u06ce\u0631\u06d5 \u0628\u06d5 \u0628\u06d5\u062a\u0627\u06b5\u06cc \u062c\u06ce \u0628\u0647\u06ce\u06b5\u062f\u0631\u06ce\u062a!");
        } else {
            if (wrapSpacesSwitch.isChecked()) {
                // Runs of two or more whitespace characters collapse to one space, then each space
                // becomes "?". For example, "ab  c d" gives "ab c d", then "ab?c?d". A single tab
                // is not collapsed and stays a tab.
                message = message.replaceAll("\\s\\s+", " ").replace(" ", "?");
            }

            // The arguments follow the fixed order alarm, notification, sound, vibrate, reminder,
            // repeat, silent, then last.
            DialogUtils.searchInTranslations(message, alarmSwitch.isChecked(), notificationSwitch.isChecked(),
                    soundSwitch.isChecked(), vibrateSwitch.isChecked(), reminderSwitch.isChecked(),
                    repeatSwitch.isChecked(), silentSwitch.isChecked(), lastSwitch.isChecked());
        }

    }
}
