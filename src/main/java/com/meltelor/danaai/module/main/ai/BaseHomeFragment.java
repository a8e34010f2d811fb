/*
 * Base for home tabs built around a bridge web view: it looks up the view, paints it with the
 * skin's page background, hands it to the hosting MainActivity for setup and native functions, and
 * forwards pause and resume to the page through bridge handlers. Subclasses supply a layout
 * containing R.id.webView.
 */
package com.meltelor.danaai.module.main.ai;

import android.os.Bundle;
import android.view.View;

import app.theme.SkinManager;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.command.CmdConstants;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseFragment;

public abstract class BaseHomeFragment extends BaseFragment {

   public BridgeWebView webView;


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webView);
        int color = getSkinColor(SkinManager.INSTANCE.getBgPageColorName());
        webView.setBackgroundColor(color);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Sets the shared static CmdConstants.interceptBack to "0" on every lazy load, overwriting
        // whatever another fragment set.
        CmdConstants.interceptBack = "0";
    }

    @Override
    public void initListener() {

    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Casts getActivity() to MainActivity, so these fragments must be hosted by it.
     */
    @Override
    public void initData() {
        ((MainActivity) getActivity()).initWebView(webView);
        ((MainActivity)getActivity()).initNativeFunction(webView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the page's "pause" handler; webView comes from initViews, so this assumes the view
        // was created.
        webView.callHandler("pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.callHandler("resume");
    }
}
