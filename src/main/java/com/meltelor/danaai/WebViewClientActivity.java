/*
 * A generic web screen whose page address and options arrive as intent extras. initViewData reads
 * the extras, shows or hides the top bar, exposes a JavaScript object named dana and optionally
 * turns on wide-viewport layout. initListeners then installs the chrome client and the back button
 * and loads the page, so it depends on the extras already being read. Pages load with the app's
 * shared headers plus any pairs passed in header_params, except in wide-viewport mode, which sends
 * no extra headers.
 */
package com.meltelor.danaai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alritro.repository.util.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import listener.OnNoDoubleClickListener;

public class WebViewClientActivity extends com.alritro.repository.mvp.base.BaseActivity {

    public BridgeWebView webView;
    public LinearLayout backButton;
    public RelativeLayout topBar;
    public TextView titleView2;
    public boolean showHeader = false;
    public String windowTitle;
    public boolean useWideViewPort;
    public List<ReqPair> headerParams;

    public boolean showCloseTitle = false;
    public String url;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_webview_client);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // obj carries the URL, obj_j toggles the top bar and defaults to true, and data_1 turns on
        // wide-viewport mode.
        url = getIntent().getStringExtra("obj");
        showHeader = getIntent().getBooleanExtra("obj_j", true);
        showCloseTitle = getIntent().getBooleanExtra("show_close_title", false);
        windowTitle = getIntent().getStringExtra("window_title");
        useWideViewPort = getIntent().getBooleanExtra("data_1", false);
        // header_params is a JSON array of ReqPair objects. When it is absent or empty,
        // headerParams stays null and only the app headers are sent.
        String headerParamsStr = getIntent().getStringExtra("header_params");
        if (!TextUtils.isEmpty(headerParamsStr)) {
            Type type = new TypeToken<List<ReqPair>>() {
            }.getType();
            headerParams = new Gson().fromJson(headerParamsStr, type);
        }

        if (showHeader) {
            topBar.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            // A fixed title is set only when show_close_title is true and window_title is
            // non-empty, and onReceivedTitle then leaves it alone. With show_close_title true and
            // no window title, no title is set at all.
            if (showCloseTitle && !TextUtils.isEmpty(windowTitle)) {
                setTopTitle(windowTitle);
            }

        } else {
            topBar.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }

        // Page scripts reach the inner class as dana.closeWindow().
        webView.addJavascriptInterface(new JsInterface(), "dana");

        if (useWideViewPort) {
            webView.getSettings().setUseWideViewPort(useWideViewPort);
            webView.getSettings().setLoadWithOverviewMode(useWideViewPort);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The dialog shows the requesting origin and each requested resource on its own
                // line. It can't be dismissed without a choice: OK grants every requested
                // resource, while Cancel denies the whole request.
                new AlertDialog.Builder(WebViewClientActivity.this)
                        .setTitle(String.valueOf(request.getOrigin()))
                        .setMessage(TextUtils.join("\n", request.getResources()))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(request.getResources());
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        })
                        .show();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles replace the top title only when no fixed window title was requested.
                if (!StringUtils.isEmpty(title) && !showCloseTitle) {
                    setTopTitle(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });

        backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Goes through onBackPressed so the button also walks back through the page
                // history first.
                WebViewClientActivity.this.onBackPressed();
            }
        });
        // Wide-viewport mode skips getHeaders, so neither the access token nor any header_params
        // pair is sent.
        if (useWideViewPort) {
            webView.loadUrl(url);
        } else {
            if (this.headerParams == null) {
                webView.loadUrl(url, GApp.getIns().getHeaders());

            } else {
                Map<String, String> headers = GApp.getIns().getHeaders();
                if (this.headerParams != null) {
                    // Pairs are added after the app headers, so a pair whose key matches an app
                    // header, such as accept-language, replaces that header's value.
                    for (ReqPair pair : this.headerParams) {
                        headers.put(pair.getKey(), pair.getValue());
                    }
                }
                webView.loadUrl(url, headers);
            }
        }
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.llBack);
        topBar = findViewById(R.id.rlActionBar);
        titleView2 = findViewById(R.id.tvPlaceholder);
    }

    public class JsInterface {
        /**
         * The annotation lets page JavaScript call this through the dana object, and finish closes
         * this screen.
         */
        @JavascriptInterface
        public void closeWindow() {
            finish();
        }
    }
}
