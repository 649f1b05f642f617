/*
 * Toggles a collapsible section: each click flips headerView between VISIBLE and GONE and sets
 * arrowView's drawable to match, down when hidden and up when shown.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final TextView headerView;
    public final TextView arrowView;


    public ExpandToggleClickListener(TextView headerView, TextView arrowView) {
        this.headerView = headerView;
        this.arrowView = arrowView;
    }

    @Override
    public final void onClick(View view) {
        // Any state other than VISIBLE, INVISIBLE included, counts as collapsed, so that click
        // shows the header; the arrow goes in the right-hand drawable slot with the other three
        // cleared.
        if (this.headerView.getVisibility() == View.VISIBLE) {
            this.headerView.setVisibility(View.GONE);
            this.arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        } else {
            this.headerView.setVisibility(View.VISIBLE);
            this.arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        }
    }
}
