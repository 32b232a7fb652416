// Stand-in for AndroidVideoCache's HeaderInjector: extra request headers for a media URL.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
