package com.base.util;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's messages to the Android log, tagged with the calling context's class.
 */
public class Logger {

    public static void log(Context context, String message) {
        Log.d(context.getClass().getSimpleName(), message);
    }
}
