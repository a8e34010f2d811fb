/*
 * Web-view tab whose page comes from its arguments: lazyLoad reads a module name from "obj" and
 * either loads the URL under "obj_j" directly when the name is "debugLocal", or asks MainActivity
 * to reload that module into the view. initData hands the view to MainActivity for setup first.
 */
package com.meltelor.danaai.module.main.ai;

import android.os.Bundle;
import android.view.View;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.command.CmdConstants;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseFragment;

public class MoreFragment extends BaseFragment {

    public BridgeWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webView);
    }

    @Override
    public void initListener() {

    }

    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    public void initData() {
        ((MainActivity)getActivity()).initWebView(webView);
        ((MainActivity)getActivity()).initNativeFunction(webView);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Requires arguments to be set; a missing "obj" gives null, which falls through to
        // reloadModule.
        String moduleName = getArguments().getString("obj");
        CmdConstants.interceptBack = "0";
        // Constant first, so a null module name compares false instead of throwing.
        if ("debugLocal".equals(moduleName)) {
            webView.loadUrl(getArguments().getString("obj_j"));
        } else {
            ((MainActivity) getActivity()).reloadModule(moduleName, null, webView);
        }
    }
}
