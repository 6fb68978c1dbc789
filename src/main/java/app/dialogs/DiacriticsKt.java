package app.dialogs;

import app.kotlin.k_2;

import java.text.Normalizer;

import nd.j_2;

public final class DiacriticsKt {

    /**
     * To remove the accent, we should separate the letters from its marks.
     * The first step is convert the string to unicode normalized form D
     * In this step, the string decomposed as base characters, followed by combining diacritical marks
     * The last step is find each element with diacritics and replace the marks with empty string.
     */
    public static final String stripAccents(String str) {
        k_2.f(str, "<this>");
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFD);
        k_2.e(normalize, "normalize(str, Normalizer.Form.NFD)");
        // Removes the combining marks left after NFD, e.g. "é" becomes "e".
        return new j_2("[\\p{InCombiningDiacriticalMarks}]").c(normalize, "");
    }
}
