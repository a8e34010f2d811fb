/*
 * Gson type token keeping CmdResponse<HttpProxyBean, Any> generics for deserialization.
 */
package app.proxy

import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.meltelor.danaai.command.entity.HttpProxyBean
import com.google.gson.reflect.TypeToken

class HttpProxyResponseType : TypeToken<CmdResponse<HttpProxyBean, Any>>()
