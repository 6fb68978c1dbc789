package app.dialogs;

import java.text.Normalizer;

import kotlin.text.Regex;

public final class Diacritics {

    /**
     * To remove the accent, we should separate the letters from its marks.
     * The first step is convert the string to unicode normalized form D
     * In this step, the string decomposed as base characters, followed by combining diacritical marks
     * The last step is find each element with diacritics and replace the marks with empty string.
     */
    public static final String stripAccents(String str) {
        // Letters with no decomposition, such as "ø", have no marks to remove and pass through
        // unchanged.
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFD);
        // Removes the combining marks left after NFD, e.g. "é" becomes "e".
        return new Regex("[\\p{InCombiningDiacriticalMarks}]").replace(normalize, "");
    }
}
