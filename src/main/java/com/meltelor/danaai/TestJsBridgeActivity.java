/*
 * A demo screen that loads a bundled HTML page into a BridgeWebView and exchanges messages with it
 * in both directions. The page calls the native submitFromWeb handler, which replies with a fixed
 * string and toasts the page's data. The test button sends its own label to the page's
 * functionInJs handler and toasts the reply, and the back button calls the page's back handler
 * with no data. initViewData relies on the views already found by initViews.
 */
package com.meltelor.danaai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.melvitix.jsbridge.sdk.BridgeHandler;
import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.ToastUtils;

public class TestJsBridgeActivity extends com.alritro.repository.mvp.base.BaseActivity {

    public BridgeWebView webView;
    public ProgressBar progressBar;
    public Button testButton;

    public String url = "file:///android_asset/demo1.html";

    /**
     * Called before loadUrl in initViewData, so the handler is in place before the page's scripts
     * start.
     */
    public void initNativeFunction() {
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // The reply goes back to the page's callback before the toast is shown.
                function.onCallBack("java 原生内容 back to you");
                ToastUtils.showLong(data);
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when none is left is the key handled as
        // usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_webview_client);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar stays visible until a load reports 100 percent and is not shown again
                // for later navigations.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        initNativeFunction();
        webView.loadUrl(url);
    }

    @Override
    public void initListeners() {

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.callHandler("functionInJs", testButton.getText().toString(),
                        new CallBackFunction() {

                            // The two-argument callback is left empty; only the one-argument form
                            // shows the reply.
                            @Override
                            public void onCallBack(String data, boolean isFinished) {
                            }

                            @Override
                            public void onCallBack(String data) {
                                ToastUtils.showLong(data);
                            }
                        });
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(v -> {webView.callHandler("back");});
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pb);
        testButton = findViewById(R.id.btnTest);
    }
}
