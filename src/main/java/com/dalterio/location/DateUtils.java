/*
 * Formats the current time with a given SimpleDateFormat pattern in the Chinese locale.
 */
package com.dalterio.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
