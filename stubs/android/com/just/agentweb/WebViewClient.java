// Stand-in for AgentWeb's WebViewClient: android.webkit.WebViewClient under the library's name.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
