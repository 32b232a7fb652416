// Stand-in for NetEase quick login's QuickLoginPreMobileListener: the answer to prefetching this
// device's (masked) phone number.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String ydToken, String msg);
}
