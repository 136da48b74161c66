package com.dalterio.location;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Splits on the literal separator; a text without it gives one element.
     */
    public static String[] split(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
