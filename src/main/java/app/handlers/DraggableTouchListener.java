/*
 * Lets a text view on the ayah image be dragged, with two checkboxes of ImageFromAyahActivity
 * choosing which axes move. ACTION_DOWN records the x and y gaps between the view and the raw
 * touch point in the activity's shared dragOffsetX and dragOffsetY. ACTION_MOVE reapplies those
 * gaps, so the view keeps its grab point. No bounds are applied.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

/**
 * Draggable touch listener for text views on the ayah image.
 */
public final class DraggableTouchListener implements View.OnTouchListener {
    public final ImageFromAyahActivity activity;
    /**
     * This is the TextView given to the constructor, and it is the view that moves, whatever view
     * the event comes from.
     */
    public final View view;

    public DraggableTouchListener(ImageFromAyahActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragOffsetX = view.getX() - event.getRawX();
                activity.dragOffsetY = view.getY() - event.getRawY();
                activity.lastTouchAction = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:
                // With both boxes unchecked, a move changes nothing but still sets lastTouchAction
                // to MOVE.
                if (activity.moveVerticalCheck.isChecked()) {
                    view.setY(event.getRawY() + activity.dragOffsetY);
                }
                if (activity.moveHorizontalCheck.isChecked()) {
                    view.setX(event.getRawX() + activity.dragOffsetX);
                }
                activity.lastTouchAction = MotionEvent.ACTION_MOVE;
                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                return false;
        }
        return true;
    }
}
