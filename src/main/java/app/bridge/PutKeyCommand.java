/*
 * Stores a key/value pair from the page in the "bridge_file_key" store, then reacts to four known
 * keys. "chatModel" and "voiceOptions" post event-bus messages 102 and 103. "companyFeatures" and
 * "aiDialogueRoleList" parse the value as JSON lists and hand them to GApp. Any other key is only
 * stored.
 */
package app.bridge;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.melvitix.jsbridge.sdk.CallBackFunction;
import com.melvitix.jsbridge.sdk.bean.ReqPair;
import com.melvitix.jsbridge.sdk.command.ICommand;
import com.meltelor.danaai.GApp;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.JsonUtils;

import app.assistant.AssistantCommand;
import app.assistant.AssistantProfile;
import event.EventMessage;
import registry.CommandRegistration;
import app.util4.MmkvUtil;

@CommandRegistration(ICommand.class)
public class PutKeyCommand implements ICommand {

    @Override
    public void init(BaseActivity activity) {


    }

    @Override
    public String name() {
        return "putKey";
    }

    @Override
    public void exec(BaseActivity activity, BridgeWebView bridgeWebView, String data, CallBackFunction callBack) {
        ReqPair entity = JsonUtils.toBean(data, ReqPair.class);
        // The value is saved before any reaction runs, so handlers of messages 102 and 103 that
        // read the store already see the new value.
        MmkvUtil.INSTANCE.put(entity.getKey(), entity.getValue(), "bridge_file_key");
        if("chatModel".equals(entity.getKey())){
            //模型参数发生了变化
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(102));
        }else if("voiceOptions".equals(entity.getKey())){
            //音频参数发生了变化
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(103));
        }else if("companyFeatures".equals(entity.getKey())){
            //系统配置的功能菜单参数
            GApp.getIns().setOpenList(JsonUtils.jsonToList(entity.getValue(), AssistantCommand.class));
        }else if("aiDialogueRoleList".equals(entity.getKey())){
            //自定义角色列表
            GApp.getIns().setRoleList(JsonUtils.jsonToList(entity.getValue(), AssistantProfile.class));
        }
    }
}
