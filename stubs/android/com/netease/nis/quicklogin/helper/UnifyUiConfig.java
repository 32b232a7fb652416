// Stand-in for NetEase quick login's UnifyUiConfig: the look of the one-click auth page. This
// stand-in draws the navigation bar, the masked number, the login button (id found by the name
// "oauth_login", background drawable found by name) and the custom views; the status bar, logo,
// slogan and privacy options are accepted without effect.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UnifyUiConfig {
    private int navigationBackgroundColor = Color.WHITE;
    private int navigationHeight = 50;
    private String navigationTitle = "";
    private int navigationTitleColor = Color.BLACK;
    private int navTitleSize = 18;
    private int maskNumberColor = Color.BLACK;
    private int maskNumberSize = 18;
    private int maskNumberTopYOffset = 100;
    private Typeface maskNumberTypeface = Typeface.DEFAULT;
    private String loginBtnText = "";
    private int loginBtnTextSize = 15;
    private int loginBtnTextColor = Color.WHITE;
    private int loginBtnWidth = 250;
    private int loginBtnHeight = 45;
    private String loginBtnBackgroundRes;
    private int loginBtnTopYOffset = 200;
    private final List<Object[]> customViews = new ArrayList<>();

    /** Builds the page: nav bar, masked number, login button and the custom views. */
    public View createPage(final Context context, String maskNumber, View.OnClickListener onLogin) {
        float dp = context.getResources().getDisplayMetrics().density;
        String pkg = context.getPackageName();
        RelativeLayout page = new RelativeLayout(context);
        page.setBackgroundColor(Color.WHITE);

        RelativeLayout nav = new RelativeLayout(context);
        nav.setId(View.generateViewId());
        nav.setBackgroundColor(navigationBackgroundColor);
        TextView title = new TextView(context);
        title.setText(navigationTitle);
        title.setTextColor(navigationTitleColor);
        title.setTextSize(navTitleSize);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nav.addView(title, titleParams);
        page.addView(nav, new RelativeLayout.LayoutParams(-1, (int) (navigationHeight * dp)));

        TextView number = new TextView(context);
        number.setText(maskNumber);
        number.setTextColor(maskNumberColor);
        number.setTextSize(maskNumberSize);
        number.setTypeface(maskNumberTypeface);
        page.addView(number, below(nav, -2, -2, maskNumberTopYOffset * dp));

        TextView login = new TextView(context);
        int loginId = context.getResources().getIdentifier("oauth_login", "id", pkg);
        login.setId(loginId != 0 ? loginId : View.generateViewId());
        login.setGravity(Gravity.CENTER);
        login.setText(loginBtnText);
        login.setTextSize(loginBtnTextSize);
        login.setTextColor(loginBtnTextColor);
        int background = loginBtnBackgroundRes == null ? 0
                : context.getResources().getIdentifier(loginBtnBackgroundRes, "drawable", pkg);
        if (background != 0) login.setBackgroundResource(background);
        else login.setBackgroundColor(Color.DKGRAY);
        login.setOnClickListener(onLogin);
        page.addView(login, below(nav, (int) (loginBtnWidth * dp), (int) (loginBtnHeight * dp), loginBtnTopYOffset * dp));

        for (Object[] custom : customViews) {
            final View view = (View) custom[0];
            final CustomViewListener listener = (CustomViewListener) custom[2];
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) view.setOnClickListener(v -> listener.onClick(context, v));
            if ((Integer) custom[1] == 1) nav.addView(view);
            else page.addView(view);
        }
        return page;
    }

    private static RelativeLayout.LayoutParams below(View anchor, int width, int height, float top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.BELOW, anchor.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = (int) top;
        return params;
    }

    /** Called with the page's context and the tapped custom view. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    /** Sizes are in dp, text sizes in sp, position type 1 = in the navigation bar, else on the page. */
    public static class Builder {
        private final UnifyUiConfig config = new UnifyUiConfig();

        /**
         * The real SDK colours the auth page's status bar with this value; here it is ignored, and
         * the status bar follows the Dialog theme that QuickLogin.onePass() uses.
         */
        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean dark) {
            return this;
        }

        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            config.customViews.add(new Object[]{view, positionType, listener});
            return this;
        }

        public Builder setNavigationBackgroundColor(int color) {
            config.navigationBackgroundColor = color;
            return this;
        }

        public Builder setNavigationHeight(int height) {
            config.navigationHeight = height;
            return this;
        }

        public Builder setNavigationTitle(String title) {
            config.navigationTitle = title;
            return this;
        }

        public Builder setNavigationTitleColor(int color) {
            config.navigationTitleColor = color;
            return this;
        }

        public Builder setNavTitleSize(int size) {
            config.navTitleSize = size;
            return this;
        }

        public Builder setHideLogo(boolean hide) {
            return this;
        }

        public Builder setMaskNumberColor(int color) {
            config.maskNumberColor = color;
            return this;
        }

        public Builder setMaskNumberSize(int size) {
            config.maskNumberSize = size;
            return this;
        }

        public Builder setMaskNumberTopYOffset(int offset) {
            config.maskNumberTopYOffset = offset;
            return this;
        }

        public Builder setMaskNumberTypeface(Typeface typeface) {
            config.maskNumberTypeface = typeface;
            return this;
        }

        public Builder setSloganSize(int size) {
            return this;
        }

        public Builder setSloganColor(int color) {
            return this;
        }

        public Builder setSloganTopYOffset(int offset) {
            return this;
        }

        public Builder setLoginBtnText(String text) {
            config.loginBtnText = text;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            config.loginBtnTextSize = size;
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            config.loginBtnTextColor = color;
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            config.loginBtnWidth = width;
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            config.loginBtnHeight = height;
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String drawableName) {
            config.loginBtnBackgroundRes = drawableName;
            return this;
        }

        public Builder setLoginBtnTopYOffset(int offset) {
            config.loginBtnTopYOffset = offset;
            return this;
        }

        public Builder setPrivacyTextColor(int color) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int color) {
            return this;
        }

        public Builder setPrivacySize(int size) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int offset) {
            return this;
        }

        /**
         * In the real SDK this sets whether the privacy checkbox starts checked; this stub draws
         * no checkbox, so the value never affects whether the login button answers.
         */
        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            return this;
        }

        public Builder setPrivacyTextMarginLeft(int margin) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean hide) {
            return this;
        }

        public Builder setCheckBoxGravity(int gravity) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean center) {
            return this;
        }

        public Builder setCheckedImageName(String drawableName) {
            return this;
        }

        public Builder setUnCheckedImageName(String drawableName) {
            return this;
        }

        public Builder setPrivacyTextStart(String text) {
            return this;
        }

        public Builder setProtocolText(String text) {
            return this;
        }

        public Builder setProtocolLink(String link) {
            return this;
        }

        public Builder setProtocol2Text(String text) {
            return this;
        }

        public Builder setProtocol2Link(String link) {
            return this;
        }

        public Builder setPrivacyTextEnd(String text) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return config;
        }
    }
}
