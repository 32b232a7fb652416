// Stand-in for KLog's KLog: writes the messages, joined by spaces, to android.util.Log; a Throwable
// among them is written with its stack trace.
package com.socks.library;

import android.util.Log;

public class KLog {
    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder text = new StringBuilder();
        for (Object msg : msgs) {
            if (text.length() > 0) text.append(' ');
            text.append(msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
        return text.toString();
    }
}
