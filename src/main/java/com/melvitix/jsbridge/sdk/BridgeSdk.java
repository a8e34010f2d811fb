package com.melvitix.jsbridge.sdk;

import android.net.Uri;

/**
 * State shared by every bridge page: while uploadFlag is set, the file the user picks is kept as
 * uploadUri for a later proxyUploadRequest.
 */
public class BridgeSdk {

    private static final BridgeSdk INSTANCE = new BridgeSdk();

    private volatile boolean uploadFlag;
    private volatile Uri uploadUri;

    private BridgeSdk() {
    }

    public static BridgeSdk getInstance() {
        return INSTANCE;
    }

    public boolean isUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }

    public void setUploadUri(Uri uploadUri) {
        this.uploadUri = uploadUri;
    }
}
