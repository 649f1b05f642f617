/*
 * Shows a fixed information dialog through DialogHelper.showInfo when clicked, with a title and a
 * multi-line body.
 */
package app.audioplayer;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The body's lines are separated with "\n", and it ends with a blank line.
        DialogHelper.showInfo("\u067e\u0695\u0627\u0648\u067e\u0695",
                "\u067e\u0695\u0627\u0648\u067e\u0695: \u0647\u06d5\u0645\u0627\u0646 \u0648\u0634\u06d5\u0628\u06ce\u062a.\n" +
                        "\u0646\u0645/ \u0626\u06d5\u06af\u06d5\u0631 \u0686\u0627\u0644\u0627\u0643 \u0628\u06ce\u062a \u0648 \u0628\u06af\u06d5\u0695\u06ce\u06cc\u062a \u0628\u06c6 \u0631\u0628 \u0644\u06d5 \u06af\u06d5\u0695\u0627\u0646\u06d5\u0643\u06d5 (\u0627\u0644\u0631\u0628\u060c \u0631\u0628\u0647\u0645\u060c \u0631\u0628\u0643\u0645 ...) \u0646\u0627\u0647\u06ce\u0646\u06ce\u062a\u06d5\u0648\u06d5.\n\n");

    }
}
