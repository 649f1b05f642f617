/*
 * Click handler that reads a URL from a string preference, passing a built-in default as the
 * fallback, and opens it.
 */
package app.handlers;

import android.view.View;

import app.util2.AppUtils;

public final class OpenPrayerIssueFixListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String configVal = AppUtils.getStringPref("show_prayer_issue_fix_config_url", "https://community.example/prayer-times");
        AppUtils.openUrl(configVal);
    }
}
