/*
 * Turns text into a lowercase slug. Spaces, slashes, parentheses and apostrophes become dashes,
 * NFD splits accents off letters, and then every character other than an ASCII letter, digit,
 * underscore or dash is removed.
 */
package com.zenvodor.worldfacts;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

public class Slugify {
    private static final Pattern NONLATIN = Pattern.compile("[^\\w-]");
    private static final Pattern DASHREPLACE = Pattern.compile("[\\s/)(']");

    public String makeSlug(final String input) {
        return NONLATIN
                .matcher(Normalizer.normalize(DASHREPLACE.matcher(input).replaceAll("-"), Normalizer.Form.NFD))
                .replaceAll("")
                .toLowerCase(Locale.ENGLISH);
    }
}
