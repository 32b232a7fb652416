// Stand-in for NetEase quick login's QuickLogin (sign-in service, no operator SDK here): the
// device's number is the string resource named "quick_login_phone" (absent or empty: prefetch
// fails). onePass() shows the auth page as a full-screen Dialog over the activity; its login button
// hands out the token "quicklogin:" + number with access code "stub"; Back cancels;
// quitActivity() closes the page.
package com.netease.nis.quicklogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static QuickLogin instance;
    private Context context;
    private UnifyUiConfig uiConfig;
    private Dialog authPage;

    private QuickLogin() {
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        instance.context = context;
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    private String phone() {
        int id = context.getResources().getIdentifier("quick_login_phone", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id).trim();
    }

    private static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String phone = phone();
        if (phone.isEmpty()) listener.onGetMobileNumberError("", "no phone number on this device");
        else listener.onGetMobileNumberSuccess("", mask(phone));
    }

    public void onePass(final QuickLoginTokenListener listener) {
        final String phone = phone();
        if (phone.isEmpty() || !(context instanceof Activity)) {
            listener.onGetTokenError("", "no phone number or no activity for the auth page");
            return;
        }
        quitActivity();
        UnifyUiConfig config = uiConfig != null ? uiConfig : new UnifyUiConfig.Builder().build(context);
        Dialog page = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        page.setContentView(config.createPage(context, mask(phone),
                v -> listener.onGetTokenSuccess("quicklogin:" + phone, "stub")));
        page.setOnCancelListener(dialog -> listener.onCancelGetToken());
        page.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        authPage = page;
        page.show();
    }

    /** Closes the auth page; callable from any thread. */
    public void quitActivity() {
        Dialog page = authPage;
        authPage = null;
        if (page != null) page.dismiss();
    }
}
