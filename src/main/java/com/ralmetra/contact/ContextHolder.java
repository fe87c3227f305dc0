/*
 * Process-wide static slot for a Context; RALMETRA.start sets it to the application context.
 */
package com.ralmetra.contact;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }
}
