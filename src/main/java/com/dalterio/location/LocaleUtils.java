/*
 * True when the device's default language is Chinese, whatever the country.
 */
package com.dalterio.location;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
