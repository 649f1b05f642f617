/*
 * Moves ImageFromAyahActivity's dragContainer up and down with the finger while keeping it on
 * screen. ACTION_DOWN stores the gap between the container's top and the raw touch y in the
 * activity's shared dragOffsetY. Each ACTION_MOVE places the container at the new raw y plus that
 * gap, so it keeps its grab point. The container is then clamped to at least 20 px from the top.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.util2.AppUtils;

/**
 * Drag touch listener for the image area container view.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final ImageFromAyahActivity activity;

    public DragTouchListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragOffsetY = activity.dragContainer.getY() - event.getRawY();
                activity.lastTouchAction = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:
                activity.dragContainer.setY(event.getRawY() + activity.dragOffsetY);
                activity.lastTouchAction = MotionEvent.ACTION_MOVE;
                // The top clamp runs before the bottom one. If the container is taller than the
                // screen height minus 120 px, the bottom rule wins and y ends up below 20.
                if (activity.dragContainer.getY() < 20) {
                    activity.dragContainer.setY(20);
                }

                // Keeps a 100 px margin at the bottom: on overflow the container is pinned there.
                if (activity.dragContainer.getY() + activity.dragContainer.getHeight() + 100 > AppUtils.getScreenHeight()) {
                    activity.dragContainer.setY(AppUtils.getScreenHeight() - activity.dragContainer.getHeight() - 100);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                // Other actions, ACTION_CANCEL among them, return false as unhandled; DOWN, MOVE
                // and UP return true.
                return false;
        }
        return true;
    }
}
