// Stand-in for the network library's UI helpers.
package com.viewstreetvr.net.net.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PublicUtil {
    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
