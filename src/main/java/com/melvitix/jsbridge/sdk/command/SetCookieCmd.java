/*
 * Passes the page's data string to MmkvUtil.put, together with the command name and
 * "bridge_file_cookie", so each call replaces what was saved before. Nothing is sent back, so the
 * page gets no confirmation.
 */
package com.melvitix.jsbridge.sdk.command;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;
import app.util4.MmkvUtil;

@CommandRegistration(value = ICommand.class)
public class SetCookieCmd implements ICommand {

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String data, CallBackFunction function) {
        MmkvUtil.INSTANCE.put(CmdConstants.SET_COOKIE, data, "bridge_file_cookie");
    }

    @Override
    public void init(BaseActivity activity) {

    }

    @Override
    public String name() {
        return CmdConstants.SET_COOKIE;
    }
}
