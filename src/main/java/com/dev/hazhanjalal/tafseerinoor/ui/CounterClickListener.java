/*
 * Handles a tap on the total counter label by opening an input dialog on AppUtils.appContext. The
 * entered text goes to SetCountCallback, which parses it and overwrites the current tasbih's
 * stored count.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;

public final class CounterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The dialog texts are fixed. Whatever is typed goes to a new SetCountCallback, so parsing
        // and error reporting both happen there rather than here.
        DialogHelper.showInputDialog(AppUtils.appContext,
                "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0698\u0645\u0627\u0631\u06d5\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a",
                "\u0626\u06d5\u06af\u06d5\u0631 \u0644\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\u0648\u06d5 \u0648 \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0698\u0645\u0627\u0631\u06d5\u06a9\u06d5 \u0628\u06d5 \u062f\u06d5\u0633\u062a\u06cc \u0628\u06af\u06c6\u0695\u06cc\u062a \u0628\u06c6 \u0698\u0645\u0627\u0631\u06d5\u06cc\u06d5\u0643\u06cc \u062a\u0631\u060c \u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u062e\u0627\u0646\u06d5\u06cc \u062e\u0648\u0627\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a \u0628\u0628\u06ce\u062a \u0628\u06d5 \u0686\u06d5\u0646\u062f \u0628\u06cc\u0646\u0648\u0648\u0633\u06d5.",
                " \u0698\u0645\u0627\u0631\u062f\u0646 \u0644\u06ce\u0631\u06d5 \u0628\u0646\u0648\u0648\u0633\u06d5 ",
                new SetCountCallback());
    }
}
