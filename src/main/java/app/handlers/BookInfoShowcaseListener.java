/*
 * Stores false under "taptarget_show_book_info" when the guide finishes, so the book info guide is
 * skipped later; step and cancel do nothing.
 */
package app.handlers;

import app.util2.AppUtils;

public final class BookInfoShowcaseListener implements guide.GuideBuilder.GuideListener {

    @Override
    public void onStep(guide.GuideItem view) {

    }

    @Override
    public void onFinish() {
        AppUtils.putPref("taptarget_show_book_info", Boolean.FALSE);
    }

    @Override
    public void onCancel() {

    }
}
