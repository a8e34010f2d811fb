/*
 * Returns the clipboard text to the page: exec moves to the UI thread, and readClipboardText reads
 * the first item of the primary clip. A reply is always sent, with an empty string when there is
 * no clip, the clip has no items, or the first item has no text.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.alritro.repository.mvp.base.BaseActivity;

import registry.CommandRegistration;

@CommandRegistration(ICommand.class)
public class ReadClipboardCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "readClipboard";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, @NonNull CallBackFunction callBack) {
        // Both the clipboard read and the reply happen on the UI thread.
        activity.runOnUiThread(()->{
            readClipboardText(activity, callBack);
        });
    }
    public static void readClipboardText(BaseActivity activity, CallBackFunction callback) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        if(clipboardManager.hasPrimaryClip()){
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // getText returns only the item's text; an item holding just a Uri or an Intent
                // gives null, so the reply is empty.
                CharSequence charSequence = clip.getItemAt(0).getText();
                if(charSequence!=null){
                    text = charSequence.toString();
                }
            }
        }
        callback.onCallBack(text);
    }
}
