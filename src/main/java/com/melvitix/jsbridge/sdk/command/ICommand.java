/*
 * Contract for a bridge command: name() gives the handler name it serves, init prepares it for an
 * activity, and exec runs it with the page's data and a reply callback.
 */
package com.melvitix.jsbridge.sdk.command;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.alritro.repository.mvp.base.BaseActivity;

import event.EventMessage;

public interface ICommand {

    void exec(BaseActivity activity, BridgeWebView webView, String data, CallBackFunction function);

    default void onEventMainThread(EventMessage event) {

    }

    void init(BaseActivity activity);

    String name();

}
