/*
 * Shows a step-by-step guide over the book reader while the "taptarget_show_book_info" preference
 * is true, which is its default. execute builds a GuideBuilder and adds eight targets in order:
 * four fixed screen rectangles, then four views of BookOpenedActivity. It attaches a listener that
 * clears the preference on finish, then starts the guide. PdfPageCallbacks schedules this task 500
 * ms after the PDF loads, and the activity is reached through that callback object. Any exception
 * while building or starting is logged, and the guide is skipped with the preference left
 * unchanged.
 */
package app.handlers;

import android.graphics.Rect;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.BookOpenedActivity;

import java.util.Collections;

import app.util2.AppUtils;
import app.callbacks.ActionCallback;

/**
 * Task that shows the book info tap target showcase.
 */
public final class BookInfoShowcaseTask extends ActionCallback {
    /**
     * Used only to reach its activity; the task keeps no other state.
     */
    public final PdfPageCallbacks pageListener;

    public BookInfoShowcaseTask(PdfPageCallbacks pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void execute() {
        BookOpenedActivity activity = pageListener.activity;

        // Only onFinish below writes false, so a guide that is cancelled rather than finished is
        // shown again on a later load.
        if (AppUtils.getBooleanPref("taptarget_show_book_info", true)) {
            try {
                guide.GuideBuilder tapTargetBuilder = new guide.GuideBuilder(activity);
                // Targets are shown in the order added. The first four are 100x100 px rectangles
                // at half the screen height. The first sits at x 0–100 on the left edge, the next
                // at width-200 to width-100 near the right edge, and the last two both start at
                // the screen center. On a 1080x1920 screen the right one spans x 880–980 and y
                // 960–1060. The remaining four point at the page seek bar, the page number label
                // and the dark-mode and bookmark menu items.
                Collections.addAll(tapTargetBuilder.targets,
                        AppUtils.createDialogButton(new Rect(0, AppUtils.getScreenHeight() / 2, 100, AppUtils.getScreenHeight() / 2 + 100),
                                "\u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648",
                                "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0686\u06d5\u067e\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f\u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_left)),
                        AppUtils.createDialogButton(new Rect(AppUtils.getScreenWidth() - 200, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() - 100, AppUtils.getScreenHeight() / 2 + 100),
                                "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648",
                                "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f \u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_right)),
                        AppUtils.createDialogButton(new Rect(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() / 2 + 100, AppUtils.getScreenHeight() / 2 + 100),
                                "\u067e\u0695\u0627\u0648\u067e\u0631\u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                                "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u067e\u0695\u0627\u0648\u067e\u0695 \u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5 \u06cc\u0627\u062e\u0648\u062f \u0628\u06c6 \u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0628\u06c6 \u0628\u0627\u0631\u06cc \u0626\u0627\u0633\u0627\u06cc\u06cc.", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_fullscreen)),
                        AppUtils.createDialogButton(new Rect(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() / 2 + 100, AppUtils.getScreenHeight() / 2 + 100),
                                "\u0646\u0632\u06cc\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5",
                                "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u0648\u0648\u062c\u0627\u0631 \u062f\u06d5\u0633\u062a \u0628\u062f\u06d5\u06cc\u062a \u0644\u06d5 \u0634\u0627\u0634\u06d5\u0643\u06d5 \u0628\u06c6 \u0646\u0632\u06cc\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 (\u06cc\u0627\u062e\u0648\u062f \u0642\u0631\u0646\u0648\u0686\u0643 \u06af\u0631\u062a\u0646 \u0628\u06d5 \u062f\u0648\u0648 \u067e\u06d5\u0646\u062c\u06d5)", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_zoom_in)),
                        AppUtils.createTooltipWithDrawable(activity.pageSeekBar, "\u067e\u06d5\u0695\u0627\u0646\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                                "\u062f\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5\u0695\u06ce\u06af\u06d5\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u06cc \u062e\u0648\u0627\u0631\u06d5\u0648\u06d5 \u0628\u0686\u06cc\u062a \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u0643\u0627\u0646\u06cc \u062a\u0631 ", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_hdr_strong)),
                        AppUtils.createTooltipWithDrawable(activity.pageNumberText, "\u067e\u06d5\u0695\u0627\u0646\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5", "\u06cc\u0627\u062e\u0648\u062f \u0644\u06d5 \u0695\u06ce\u06af\u06d5\u06cc \u0628\u06d5\u0634\u06cc \u0695\u0627\u0633\u062a\u06d5\u0648\u06d5 \u0698\u0645\u0627\u0631\u06d5\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u0646\u0648\u0648\u0633\u06cc\u062a", resources.ResourceHelper.DrawableCompat.getDrawable(activity, R.drawable.ic_format_list_numbered)),
                        AppUtils.createTooltip(activity.findViewById(R.id.menu_dark), "\u062f\u06c6\u062e\u06cc \u062a\u0627\u0631\u06cc\u0643", "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0695\u06d5\u0646\u06af\u06cc \u067e\u06d5\u0695\u06d5\u0643\u0627\u0646 \u062a\u0627\u0631\u06cc\u0643 \u0628\u0643\u06d5\u06cc\u062a"),
                        AppUtils.createTooltip(activity.findViewById(R.id.menu_bookmark_book), "\u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646", " \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u0645 \u0643\u06ce\u0628\u06d5 \u0632\u06cc\u0627\u062f\u0649\u0643\u06d5\u06cc\u062a \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646 \u062a\u0627 \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u062a\u0631 \u0644\u06d5 \u0633\u06d5\u0631\u06d5\u0648\u06d5\u06cc \u0644\u06cc\u0633\u062a\u06d5\u0643\u06d5 \u062f\u06d5\u0631\u0628\u0643\u06d5\u0648\u06ce\u062a\u060c")
                );

                // This inline listener does the same as BookInfoShowcaseListener: it only writes
                // false to the preference on finish.
                tapTargetBuilder.listener = new guide.GuideBuilder.GuideListener() {
                    @Override
                    public void onStep(guide.GuideItem view) {

                    }

                    @Override
                    public void onFinish() {
                        AppUtils.putPref("taptarget_show_book_info", false);
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                // start is called last, once every target and the listener are in place.
                tapTargetBuilder.start();
            } catch (Exception e) {
                // The exception is logged and not rethrown, so a failure here does not escape the
                // delayed task.
                app.logging.ErrorLogger.log(e);
            }

        }

    }
}
