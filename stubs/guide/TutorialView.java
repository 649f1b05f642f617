/*
 * Stand-in for a tap-target tutorial library (not served here): shows a single target as a small
 * dialog and tells the listener when its target is tapped.
 */
package guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class TutorialView {
    private AlertDialog dialog;

    public static TutorialView showFor(Activity activity, GuideItem target, final Listener listener) {
        final TutorialView view = new TutorialView();
        view.dialog = GuideBuilder.dialogFor(activity, target, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onTargetClick(view);
            }
        });
        view.dialog.show();
        return view;
    }

    public void dismiss(boolean tappedTarget) {
        dialog.dismiss();
    }

    public interface Listener {
        void onTargetClick(TutorialView view);
    }
}
