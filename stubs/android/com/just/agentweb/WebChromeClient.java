// Stand-in for AgentWeb's WebChromeClient: android.webkit.WebChromeClient under the library's name.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
