/*
 * Inflates activity_pray_now once and keeps its root and three views. inflate casts the root to
 * LinearLayout, so the layout's top element must be one or a ClassCastException follows. Each
 * findViewById result goes straight to the private constructor, and an id missing from the layout
 * leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;

/**
 * The views of activity_pray_now that PrayNowActivity and PrayerCountdownTask reach.
 */
public final class PrayNowBinding {
    public final LinearLayout rootView;
    public final ImageView prayerImage;
    public final TextView prayerNameText;
    public final TextView countdownText;

    private PrayNowBinding(LinearLayout rootView, ImageView prayerImage, TextView prayerNameText, TextView countdownText) {
        this.rootView = rootView;
        this.prayerImage = prayerImage;
        this.prayerNameText = prayerNameText;
        this.countdownText = countdownText;
    }

    public static PrayNowBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_pray_now, null, false);
        return new PrayNowBinding(root, root.findViewById(R.id.prayerImage), root.findViewById(R.id.prayerNameText),
                  root.findViewById(R.id.countdownText));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
