package com.quavafen.callmodule.call;

import android.content.Context;

/**
 * 媒体按键策略：向正在播放的媒体会话发送播放 / 暂停键（耳机键接听）。
 */
public interface MediaPlaybackController {
    boolean dispatchPlayPause(Context context);
}
