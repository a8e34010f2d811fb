package com.meltelor.danaai.entity;

/**
 * The backend's WeChat share setting for a share card (mini-program or link card), kept on GApp; no caller reads
 * a field of it yet.
 */
public class WechatShareCard {
}
