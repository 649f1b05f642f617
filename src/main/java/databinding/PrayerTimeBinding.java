/*
 * Inflates activity_prayer_time once in inflate and looks up every view by id in the private
 * constructor. The sound and vibrate icons are ImageViews. The month, config and progress views
 * and the six indicators, one per time from fajr to isha, are kept as plain Views. An id missing
 * from the layout leaves its field null. inflate passes no parent, so the caller attaches getRoot,
 * as through setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dev.hazhanjalal.tafseerinoor.R;

/**
 * The prayer-time screen's layout, activity_prayer_time, with the views its code reaches
 * through the binding.
 */
public final class PrayerTimeBinding {
    public final View root;
    public final ImageView soundIcon, vibrateIcon;
    public final View monthIcon, configIcon, progressView;
    public final View fajrIndicator, sunriseIndicator, dhuhrIndicator, asrIndicator, maghribIndicator, ishaIndicator;

    private PrayerTimeBinding(View root) {
        this.root = root;
        soundIcon = root.findViewById(R.id.soundIcon);
        vibrateIcon = root.findViewById(R.id.vibrateIcon);
        monthIcon = root.findViewById(R.id.monthIcon);
        configIcon = root.findViewById(R.id.configIcon);
        progressView = root.findViewById(R.id.progressView);
        fajrIndicator = root.findViewById(R.id.fajrIndicator);
        sunriseIndicator = root.findViewById(R.id.sunriseIndicator);
        dhuhrIndicator = root.findViewById(R.id.dhuhrIndicator);
        asrIndicator = root.findViewById(R.id.asrIndicator);
        maghribIndicator = root.findViewById(R.id.maghribIndicator);
        ishaIndicator = root.findViewById(R.id.ishaIndicator);
    }

    public static PrayerTimeBinding inflate(LayoutInflater inflater) {
        return new PrayerTimeBinding(inflater.inflate(R.layout.activity_prayer_time, null, false));
    }

    public View getRoot() {
        return root;
    }
}
