/*
 * Applies a chosen ayah style from a StyleOption. It may save a mushaf style through
 * QuranDbHelper, then stores styleValue under "selected_ayah_style" and asks the host activity to
 * applyStyle.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.db.QuranDbHelper;

import app.util2.AppUtils;

public final class RekxstnStyleClickListener implements View.OnClickListener {
    public final RekxstnActivityHost holder;
    public final RekxstnActivity.StyleOption styleOption;

    public RekxstnStyleClickListener(RekxstnActivityHost rekxstnActivityHost, RekxstnActivity.StyleOption style) {
        this.holder = rekxstnActivityHost;
        this.styleOption = style;
    }

    @Override
    public final void onClick(View view) {
        // The name is compared case-insensitively with two fixed strings: the first saves "normal"
        // and the second "tajweed_". Any other name leaves the mushaf style as it was, but the
        // preference and applyStyle below still run.
        if (this.styleOption.styleName.equalsIgnoreCase("\u0645\u0635\u062d\u0641")) {
            QuranDbHelper.saveMushafStyle("normal");

        } else if (this.styleOption.styleName.equalsIgnoreCase("\u0645\u0635\u062d\u0641 \u062a\u062c\u0648\u06cc\u062f")) {
            QuranDbHelper.saveMushafStyle("tajweed_");

        }
        AppUtils.putPref("selected_ayah_style", styleOption.styleValue);
        holder.activity.applyStyle();
    }
}
