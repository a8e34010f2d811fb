/*
 * Handles selectFile by setting the BridgeSdk upload flag to true. It ignores the page's data and
 * never calls the callback, so any result reaches the page by another path.
 */
package com.melvitix.jsbridge.sdk.command;

import com.melvitix.jsbridge.sdk.BridgeSdk;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

@CommandRegistration(value = ICommand.class)
public class SelectFileCmd implements ICommand {
    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String data, CallBackFunction function) {
        BridgeSdk.getInstance().setUploadFlag(true);
    }

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return CmdConstants.SELECT_FILE;
    }
}
