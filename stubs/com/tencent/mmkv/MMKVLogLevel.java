// Stand-in for Tencent MMKV's log level enum (com.tencent:mmkv is not served here and is native).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
