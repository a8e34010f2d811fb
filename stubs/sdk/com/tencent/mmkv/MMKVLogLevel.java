package com.tencent.mmkv;

/** Stand-in for MMKV's log level enum (see MMKV.java in this folder). */
public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
