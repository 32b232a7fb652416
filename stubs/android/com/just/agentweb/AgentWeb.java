// Stand-in for AgentWeb's AgentWeb: with(activity)...createAgentWeb().ready().go(url) puts a
// WebView (the given one or a new one) with a thin progress bar into the given parent and loads the
// URL; Back goes back in its history; getWebLifeCycle() pauses, resumes and destroys it.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle lifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private int indicatorColor = -1;
        private int indicatorHeightDp = -1;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient webViewClient;
        private WebView webView;
        private boolean interceptUnknownUrl;
        private MiddlewareWebChromeBase middleware;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** color -1 and heightDp -1 mean the defaults. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * The interceptor is dropped in this stub, while AgentWeb itself keeps it and consults it
         * when a page asks for permissions.
         */
        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        /** Links with a scheme other than http(s) are not loaded. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middleware = middleware;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(activity);
            float dp = activity.getResources().getDisplayMetrics().density;
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            if (indicatorColor != -1) bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
            frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) ((indicatorHeightDp == -1 ? 2 : indicatorHeightDp) * dp)));
            parent.addView(frame, params);

            final android.webkit.WebChromeClient first;
            if (middleware != null) {
                middleware.next = chromeClient;
                first = middleware;
            } else {
                first = chromeClient;
            }
            view.setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView v, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    if (first != null) first.onProgressChanged(v, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView v, String title) {
                    if (first != null) first.onReceivedTitle(v, title);
                }
            });
            if (webViewClient != null) {
                view.setWebViewClient(webViewClient);
            } else {
                final boolean intercept = interceptUnknownUrl;
                view.setWebViewClient(new android.webkit.WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                        String scheme = request.getUrl().getScheme();
                        return intercept && !"http".equals(scheme) && !"https".equals(scheme);
                    }
                });
            }
            return new PreAgentWeb(new AgentWeb(view));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Sets up the WebView's settings. */
        public PreAgentWeb ready() {
            agentWeb.webView.getSettings().setJavaScriptEnabled(true);
            agentWeb.webView.getSettings().setDomStorageEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
