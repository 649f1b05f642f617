/*
 * Listens to one step of a guide on MainActivity. Dismissing or skipping the step executes the
 * TapTargetHelper task, and clicking the stored target opens the left drawer. The target is passed
 * in as a ShowcaseSequence and kept as a GuideItem.
 */
package app.handlers;

import android.view.Gravity;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import guide.GuideBuilder;
import guide.GuideItem;
import guide.ShowcaseSequence;

public final class ShowcaseStepListener
        implements GuideBuilder.GuideListener {

    public final MainActivity activity;
    public final TapTargetHelper task;

    public final GuideItem target;

    public ShowcaseStepListener(MainActivity activity,
                                TapTargetHelper task,
                                ShowcaseSequence target) {
        this.activity = activity;
        this.task = task;
        this.target = target;
    }

    @Override
    public void onDismissed() {
        // Dismiss and skip both execute the same task, so the step continues to it whichever way
        // it ends.
        task.execute();
    }

    @Override
    public void onTargetClicked(GuideItem guideItem) {
        // An identity check, so only the exact item passed in leads to the openDrawer(Gravity.LEFT) call.
        if (target == guideItem) {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onSkipped() {
        task.execute();
    }
}
