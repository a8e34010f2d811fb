package com.meltelor.danaai.entity;

/**
 * The backend's WeChat share setting for sharing the app itself (the side menu's share row), kept on GApp; no caller reads
 * a field of it yet.
 */
public class WechatShareApp {
}
