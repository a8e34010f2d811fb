/*
 * Handles the page's "delKey" call by removing the key named by the raw data string from the
 * "bridge_file_key" store that PutKeyCommand writes to. Nothing is sent back through the callback.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;
import app.util4.MmkvUtil;

@CommandRegistration(ICommand.class)
public class DelKeyCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "delKey";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        MmkvUtil.INSTANCE.remove(data, "bridge_file_key");
    }
}
