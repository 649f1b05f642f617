/*
 * Stand-in for a tap-target tutorial library (not served here): shows the targets one after the
 * other, each as a small dialog with its title, text and icon, and reports steps, the end and a
 * cancel to the listener. items and targets are one list; start, show and build start it.
 */
package guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GuideBuilder {
    public final Activity activity;
    public final List<GuideItem> items = new ArrayList<>();
    public final Collection<GuideItem> targets = items;
    public GuideListener listener;
    public boolean continueOnCancel;
    private int index;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        index = 0;
        showCurrent();
    }

    public void show() {
        start();
    }

    public void build() {
        start();
    }

    private void showCurrent() {
        if (index >= items.size()) {
            listener.onFinish();
            listener.onComplete();
            listener.onTutorialComplete();
            listener.onDismiss();
            listener.onDismissed();
            return;
        }
        final GuideItem item = items.get(index);
        AlertDialog dialog = dialogFor(activity, item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onStep(item);
                listener.onShow(item);
                listener.onTargetClicked(item);
                listener.onTutorialStep(item);
                index++;
                showCurrent();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (continueOnCancel) {
                    index++;
                    showCurrent();
                    return;
                }
                listener.onCancel();
                listener.onSkip();
                listener.onSkipped();
                listener.onTutorialCancel();
            }
        });
        dialog.show();
    }

    static AlertDialog dialogFor(Activity activity, GuideItem item, DialogInterface.OnClickListener onTarget) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                  .setTitle(item.title)
                  .setMessage(item.description)
                  .setIcon(item.icon)
                  .setPositiveButton(android.R.string.ok, onTarget)
                  .create();
        dialog.setCanceledOnTouchOutside(item.dismissOnTouch);
        return dialog;
    }

    /**
     * Each app listener overrides its own names: a target was clicked (onStep, onShow,
     * onTargetClicked, onTutorialStep), the guide ended (onFinish, onComplete,
     * onTutorialComplete, onDismiss, onDismissed) or was cancelled (onCancel, onSkip,
     * onSkipped, onTutorialCancel).
     */
    public interface GuideListener {
        default void onStep(GuideItem item) {
        }

        default void onShow(GuideItem item) {
        }

        default void onTargetClicked(GuideItem item) {
        }

        default void onTutorialStep(GuideItem item) {
        }

        default void onFinish() {
        }

        default void onComplete() {
        }

        default void onTutorialComplete() {
        }

        default void onDismiss() {
        }

        default void onDismissed() {
        }

        default void onCancel() {
        }

        default void onSkip() {
        }

        default void onSkipped() {
        }

        default void onTutorialCancel() {
        }
    }
}
