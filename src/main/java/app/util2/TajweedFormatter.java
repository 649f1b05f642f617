/*
 * Builds a SpannableString over the unchanged text, then runs each regex in RULES and sets a
 * ForegroundColorSpan in that rule's colour over every match. Each rule scans the whole text on
 * its own, so spans from different rules may overlap. Within one rule, find() resumes after the
 * previous match, so that rule's matches never overlap.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the tajweed rules of a vocalised ayah, in the colours the tajweed guide screen
 * (TajweedActivity) shows for each rule. The text carries no markup, so each rule is found from
 * its letters and marks: a noon sakinah (a noon with sukun or with no vowel) or a tanween,
 * followed by the letter that decides the rule.
 */
public final class TajweedFormatter {
    // noon sakinah, or a letter carrying tanween (also Uthmani: sukun U+06E1, open tanween, a vowel with iqlab's meem)
    private static final String NOON = "(?:\u0646[\u0652\u06E1]|\u0646(?![\u064B-\u0652\u0670])|[\u0621-\u064A]\u0651?(?:[\u064B-\u064D\u0656\u0657\u065E]|[\u064E-\u0650][\u06E2\u06ED])[\u0627\u0649]?)";

    private static final String[][] RULES = {
            // ghunna: noon or meem with shadda
            {"[\u0646\u0645][\u064B-\u0650]?\u0651", "#d16a00"},
            // qalqala: qaf, ta, ba, jeem, dal with sukun
            {"[\u0642\u0637\u0628\u062C\u062F][\u0652\u06E1]", "#2f9900"},
            // iqlab: before ba; a noon there may carry the small meem
            {NOON + "\u06E2?\\s*\u0628", "#3164c5"},
            // idgham with ghunna: before ya, noon, meem, waw of the next word
            {NOON + "\\s+[\u064A\u0646\u0645\u0648]", "#E59904"},
            // idgham without ghunna: before lam, ra of the next word
            {NOON + "\\s+[\u0644\u0631]", "#b955c8"},
            // ikhfa: before the fifteen letters
            {NOON + "\\s*[\u062A\u062B\u062C\u062F\u0630\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0641\u0642\u0643]", "#b60000"},
    };

    public static CharSequence format(Context context, String text) {
        SpannableString result = new SpannableString(text);
        for (String[] rule : RULES) {
            int color = Color.parseColor(rule[1]);
            // Patterns are compiled afresh on every call.
            Matcher matcher = Pattern.compile(rule[0]).matcher(text);
            while (matcher.find()) {
                // The span covers the whole match, from the noon or tanween letter through any
                // space to the deciding letter; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing
                // when text is inserted at its edges.
                result.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
