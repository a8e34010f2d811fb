package com.melvitix.jsbridge.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page and native code call each other's named handlers.
 * <p>
 * Page to native: the page script {@link #BRIDGE_JS} (injected when a page finishes loading) sends
 * {"handlerName", "data", "callbackId"} through the JavaScript interface {@link #JS_INTERFACE};
 * {@link #dispatchMessage} runs the registered handler, and each onCallBack goes back to the page
 * as {"responseId", "responseData", "finished"}.
 * <p>
 * Native to page: {@link #callHandler} sends {"handlerName", "data", "callbackId"}; the page's
 * answer comes back as {"responseId", "responseData"} and reaches the CallBackFunction once.
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    /** Name of the JavaScript interface object the page script posts to. */
    public static final String JS_INTERFACE = "BridgeNative";

    /**
     * Page side of the bridge: window.WebViewJavascriptBridge with registerHandler and
     * callHandler; fires the "WebViewJavascriptBridgeReady" document event once installed.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "function registerHandler(name,fn){handlers[name]=fn;}"
            + "function callHandler(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(++uid)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}send(m);}"
            + "function _handleMessageFromNative(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(!cb){return;}"
            + "if(m.finished!==false){delete callbacks[m.responseId];}cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];var id=m.callbackId;"
            + "var reply=function(d){if(id){window." + JS_INTERFACE + ".response(JSON.stringify({responseId:id,responseData:d}));}};"
            + "if(h){h(m.data,reply);}else{reply(null);}}"
            + "window.WebViewJavascriptBridge={registerHandler:registerHandler,callHandler:callHandler,"
            + "_handleMessageFromNative:_handleMessageFromNative};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;
    private BridgeClientCallback bridgeClientCallback;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Offline modules are loaded as file:// pages.
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new JsPort(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void setBridgeClientCallback(BridgeClientCallback bridgeClientCallback) {
        this.bridgeClientCallback = bridgeClientCallback;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, String data) {
        callHandler(handlerName, data, null);
    }

    /**
     * Calls the page's handler handlerName with data; the page's answer reaches callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "native_cb_" + nextId() + "_" + System.currentTimeMillis();
                synchronized (responseCallbacks) {
                    responseCallbacks.put(callbackId, callBack);
                }
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        sendToPage(message.toString());
    }

    /**
     * Runs one message as the page script sends it: {"handlerName", "data", "callbackId"}. The
     * handler's answers go back to the page under the callbackId; without a callbackId they are
     * dropped. A message for a handler that is not registered is dropped.
     */
    public void dispatchMessage(String messageJson) {
        JSRequest request = new JSRequest();
        try {
            JSONObject message = new JSONObject(messageJson);
            request.setHandlerName(message.optString("handlerName", null));
            request.setCallbackId(message.optString("callbackId", null));
            Object data = message.opt("data");
            request.setData(data == null || data == JSONObject.NULL ? null : data.toString());
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message: " + messageJson, e);
            return;
        }
        BridgeHandler handler = handlers.get(request.getHandlerName());
        if (handler == null) {
            Log.w(TAG, "no handler for " + request.getHandlerName());
            return;
        }
        handler.handler(request.getData(), new PageCallBack(request.getCallbackId()));
    }

    /**
     * Hands the page's answer {"responseId", "responseData"} to the CallBackFunction that
     * callHandler kept for it; each answer is delivered once.
     */
    public void dispatchResponse(String responseJson) {
        try {
            JSONObject response = new JSONObject(responseJson);
            String responseId = response.optString("responseId", null);
            Object data = response.opt("responseData");
            CallBackFunction callBack;
            synchronized (responseCallbacks) {
                callBack = responseCallbacks.remove(responseId);
            }
            if (callBack != null) {
                callBack.onCallBack(data == null || data == JSONObject.NULL ? null : data.toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge response: " + responseJson, e);
        }
    }

    private synchronized long nextId() {
        return ++uniqueId;
    }

    /**
     * Hands a message to the page script, on the main thread as the WebView requires.
     */
    private void sendToPage(String messageJson) {
        String script = "window.WebViewJavascriptBridge&&"
                + "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(messageJson) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * Answers one page call; partial answers keep the page's callback open.
     */
    private class PageCallBack implements CallBackFunction {
        private final String callbackId;

        PageCallBack(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void onCallBack(String data) {
            onCallBack(data, true);
        }

        @Override
        public void onCallBack(String data, boolean isFinished) {
            if (callbackId == null || callbackId.isEmpty()) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
                response.put("finished", isFinished);
            } catch (JSONException e) {
                Log.e(TAG, "answer " + callbackId, e);
                return;
            }
            sendToPage(response.toString());
        }
    }

    /**
     * What the page script reaches; called on the WebView's JavaBridge thread, so the work moves
     * to the main thread.
     */
    private class JsPort {
        @JavascriptInterface
        public void send(String messageJson) {
            mainHandler.post(() -> dispatchMessage(messageJson));
        }

        @JavascriptInterface
        public void response(String responseJson) {
            mainHandler.post(() -> dispatchResponse(responseJson));
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (bridgeClientCallback != null) {
                bridgeClientCallback.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.evaluateJavascript(BRIDGE_JS, null);
            if (bridgeClientCallback != null) {
                bridgeClientCallback.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (bridgeClientCallback != null) {
                bridgeClientCallback.onReceivedError(view, request, error);
            }
        }
    }
}
