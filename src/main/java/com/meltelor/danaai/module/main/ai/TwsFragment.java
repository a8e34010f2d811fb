/*
 * Home tab that loads the "tws" module into the inherited web view.
 */
package com.meltelor.danaai.module.main.ai;

import android.os.Bundle;
import android.view.View;

import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.R;

public class TwsFragment extends BaseHomeFragment {

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    public void initData() {
        // super.initData first, so MainActivity has set up the view before the module loads into
        // it.
        super.initData();
        ((MainActivity)getActivity()).reloadModule("tws", null, webView);
    }
}
