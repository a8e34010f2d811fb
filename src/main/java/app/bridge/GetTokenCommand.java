/*
 * Answers the page's "getToken" call by running NativeDataCmd with a serialized request and
 * reading the token out of its JSON reply. The only value sent back to the page is the "value"
 * string inside the reply's "data" object. If the reply cannot be parsed, the page gets an empty
 * string instead of an error.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.CmdResponse;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.google.gson.Gson;
import com.alritro.repository.mvp.base.BaseActivity;

import app.nativebridge.NativeDataCmd;
import registry.CommandRegistration;

import org.json.JSONException;
import org.json.JSONObject;

@CommandRegistration(ICommand.class)
public class GetTokenCommand implements ICommand {
    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public String name() {
        return "getToken";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView webView, String reqParams, @NonNull CallBackFunction callBack) {
        // Gson turns this CmdResponse, named "getToken" with placeholder objects, into the
        // parameter JSON that NativeDataCmd receives.
        CmdResponse response = new CmdResponse("getToken",new Object(),new Object());

        NativeDataCmd myCmd = new NativeDataCmd();
        myCmd.exec(activity, webView, new Gson().toJson(response), new CallBackFunction() {
            // Replies through this two-argument variant are ignored. Only the single-argument
            // callback below forwards a token.
            @Override
            public void onCallBack(String data, boolean finish) {

            }

            @Override
            public void onCallBack(String data) {
                // Example: {"data":{"value":"abc"}} yields "abc". A reply with no "data" object
                // throws and yields "". A missing "value" also yields "" through optString.
                String token = "";
                try {
                    JSONObject obj = new JSONObject(data);
                    obj = obj.getJSONObject("data");

                    token = obj.optString("value");
                } catch (JSONException e) {
                    token = "";
                }
                callBack.onCallBack(token);
            }
        });
    }
}
