/*
 * Click handler for an info button: every click passes the same hardcoded title and body text to
 * DialogHelper.showInfo, so any number of views can share one instance.
 */
package app.handlers;

import android.view.View;

import app.audioplayer.DialogHelper;

/**
 * Shows a fixed info dialog on click. Nothing is read from the view or any state.
 */
public final class ExperimentalInfoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The body is three literals joined with +, each continuing after a leading space.
        DialogHelper.showInfo(
                "ئاگاداری !",
                "ئەم بەشە لەژێر تاقیكردنەوەدایە." +
                        " بۆ كردن بە ڤیدیۆ لە ئێستادا پێویست ئەكات لەدوای دەستدان لە [دەستپێكردن] شاشەی مۆبایلەكە تەسویر بكەیت و لە دواتر خۆت سەرەتا و كۆتا لابەیت بۆ گونجاندن." +
                        " لە داهاتوو كاری زیاتری لەسەر ئەكەین بەپێی توانا ان شا ء الله."
        );
    }
}
