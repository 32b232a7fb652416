// Stand-in for GSYVideoPlayer's VideoAllCallBack: player events reported to the page.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
