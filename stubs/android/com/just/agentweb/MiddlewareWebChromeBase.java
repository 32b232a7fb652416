// Stand-in for AgentWeb's MiddlewareWebChromeBase: a chrome client placed in front of the page's
// own one; its super calls pass title and progress on to that next client.
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    android.webkit.WebChromeClient next;

    public MiddlewareWebChromeBase() {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }
}
