/*
 * Inflates the picture-of-an-ayah layout once and looks up each view by id in the private
 * constructor, so inflate is the only way to get an instance. A missing id leaves its field null.
 * The previous and next buttons are looked up from the same root into NavigationButtons. getRoot
 * gives the inflated view for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The picture-of-an-ayah screen's layout, activity_image_from_ayah, with the views its code
 * reaches through the binding.
 */
public final class ImageFromAyahBinding {
    public final View root;
    public final View topPanel, bottomPanel;
    public final TextView countdownText;
    public final IndicatorSeekBar fontSizeSeekBar;
    public final FrogoRecyclerView fontList, imageList;
    public final NavigationButtons navigationButtons;

    /**
     * The previous and next ayah buttons of the top panel.
     */
    public static final class NavigationButtons {
        public final View btnPrevious, btnNext;

        NavigationButtons(View root) {
            btnPrevious = root.findViewById(R.id.btnPrevious);
            btnNext = root.findViewById(R.id.btnNext);
        }
    }

    private ImageFromAyahBinding(View root) {
        this.root = root;
        topPanel = root.findViewById(R.id.topPanel);
        bottomPanel = root.findViewById(R.id.bottomPanel);
        countdownText = root.findViewById(R.id.lblCountdown);
        fontSizeSeekBar = root.findViewById(R.id.fontSizeSeekBar);
        fontList = root.findViewById(R.id.fontList);
        imageList = root.findViewById(R.id.imageList);
        navigationButtons = new NavigationButtons(root);
    }

    public static ImageFromAyahBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached here; the caller attaches the root, as
        // through setContentView.
        return new ImageFromAyahBinding(inflater.inflate(R.layout.activity_image_from_ayah, null, false));
    }

    public View getRoot() {
        return root;
    }
}
