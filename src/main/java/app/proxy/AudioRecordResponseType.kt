/*
 * Gson type token that keeps the generic arguments CmdResponse<ProxyAudioRecordBean, Any> for
 * deserialization.
 */
package app.proxy

import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean
import com.google.gson.reflect.TypeToken

class AudioRecordResponseType : TypeToken<CmdResponse<ProxyAudioRecordBean, Any>>()
