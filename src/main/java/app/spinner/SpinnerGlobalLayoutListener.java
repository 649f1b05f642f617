/*
 * The listener removes itself on the first global layout, so the sizing runs once.
 */
package app.spinner;

import android.view.ViewTreeObserver;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

/**
 * Sizes and positions the spinner's dropdown once the spinner has been laid out.
 */
public final class SpinnerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SmartMaterialSpinner spinner;

    public SpinnerGlobalLayoutListener(SmartMaterialSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onGlobalLayout() {
        // It is removed before any checks, so a zero-size first pass is not retried.
        spinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a width of 300 and w0 of 16 give a dropdown width of 268; when U is true the
        // full 300 is used.
        if (spinner.getWidth() != 0 && spinner.getHeight() != 0) {

            int paddingHorizontal = spinner.w0;
            if (spinner.U) {
                paddingHorizontal = 0;
            }

            spinner.setDropDownWidth(spinner.getWidth() - paddingHorizontal * 2);

            // The vertical offset is only worked out when none is set yet, so a positive offset
            // that is already set is kept.
            if (spinner.getDropDownVerticalOffset() <= 0) {
                int sPinnerDropdownVisibleHeight = spinner.f(spinner.S0);
                // The offset is the spinner height minus its bottom padding, plus o0 and the value
                // of f(S0).
                spinner.setDropDownVerticalOffset(spinner.getHeight() - spinner.getPaddingBottom() +
                        spinner.o0 + sPinnerDropdownVisibleHeight);

                paddingHorizontal = spinner.w0;
                if (spinner.U) {
                    paddingHorizontal = 0;
                }
                spinner.setDropDownHorizontalOffset(paddingHorizontal - spinner.getPaddingLeft());

                spinner.G1 = true;

                spinner.setErrorText(spinner.U0);
            }
        }

        // When i() is true the width and offset are reset to 0, overriding anything set above.
        if (spinner.i()) {
            spinner.setDropDownWidth(0);
            spinner.setDropDownVerticalOffset(0);
        }
    }
}
