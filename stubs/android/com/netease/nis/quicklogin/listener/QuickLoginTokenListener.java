// Stand-in for NetEase quick login's QuickLoginTokenListener: the answer of the one-click auth page.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String token, String accessCode);

    public abstract void onGetTokenError(String code, String msg);

    /** The user left the auth page. */
    public void onCancelGetToken() {
    }
}
