/*
 * Wraps Html.fromHtml with the legacy mode flag, so callers pass only the HTML string.
 */
package html;

import android.text.Html;
import android.text.Spanned;

public final class HtmlHelper {
    /** Parses HTML text such as font-coloured spans, as older Html.fromHtml did. */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
