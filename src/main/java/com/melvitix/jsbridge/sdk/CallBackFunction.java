package com.melvitix.jsbridge.sdk;

/**
 * The answer to one bridge call. onCallBack(data) is the last answer; onCallBack(data, false) sends
 * a partial answer and keeps the call open for more (streams, progress).
 */
public interface CallBackFunction {

    void onCallBack(String data);

    void onCallBack(String data, boolean isFinished);
}
