// Stand-in for Walle's WalleChannelReader: no APK signing block carries a channel here, so there
// is never one to read.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
