/*
 * Forwards HTTP requests for a caller through the shared API service and wraps each outcome in a
 * CmdResult. The GET, POST, PUT and DELETE methods share one flow: the service call returns an
 * ApiResponse, extractData checks its code, and any exception is turned by mapError into a failed
 * result whose text has the form "code=...&message=...". The stream-download method reads the
 * whole body and returns it as one Base64 string. The streaming POST methods run a blocking OkHttp
 * call on the stream client and pass each non-empty response line to a callback, followed by a
 * closing "isFinal" value.
 */
package app.auth

import android.util.Base64
import config.DebugFlags
import app.di.ApiServiceProvider
import app.di.HttpClientProvider
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ApiResponse
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import retrofit2.HttpException

class ProxyRequestClient : RequestHelper() {
    /**
     * Used only by the map overload of proxyPostRequestSteamCall, to label the JSON body that Gson
     * produces.
     */
    val mediaType = "application/json; charset=utf-8".toMediaType()
    suspend fun proxyGetRequest(
        url: String,
        headers: Map<String, String>
    ): CmdResult<*, *> {
        return try {
            CmdResult.success(
                extractData(
                    ApiServiceProvider.obtainApiService().proxyGetRequest(
                        url,
                        headers
                    )
                )
            )
        } catch (e: Exception) {
            // mapError always returns an ApiException, so code and message are always available
            // here; for example, a server reply with code 500 gives "code=500&message=" followed
            // by its message.
            with(mapError(e)) {
                CmdResult.fail("code=$code&message=$message")
            }
        }
    }

    suspend fun proxyGetRequestForStream(
        url: String,
        headers: Map<String, String>
    ): CmdResult<*, *> {
        return try {
            // readBytes loads the entire body into memory before encoding, so the result size
            // grows with the download size.
            val responseBodyStream = ApiServiceProvider.obtainApiService().proxyGetRequestForStream(
                url,
                headers
            ).byteStream()

            //使用输入流
            //将读取到的全部字节以 Base64 字符串返回
            val base64 =
                Base64.encodeToString(responseBodyStream.readBytes(), Base64.DEFAULT);
            CmdResult.success(base64)

        } catch (e: ApiException) {
            // Only ApiException is caught here, so other exceptions, such as IO failures,
            // propagate to the caller instead of becoming a failed result.
            CmdResult.fail("code=${e.code}&message=${e.message}")
        }
    }

    suspend fun proxyPostRequestForm(
        url: String,
        headers: Map<String, String>,
        body: Map<String, String?>
    ): CmdResult<*, *> {
        return try {
            CmdResult.success(
                extractData(
                    ApiServiceProvider.obtainApiService().proxyPostRequestForm(
                        url,
                        headers,
                        body
                    )
                )
            )
        } catch (e: Exception) {
            with(mapError(e)) {
                CmdResult.fail("code=$code&message=$message")
            }
        }
    }


    suspend fun proxyPostRequest(
        url: String,
        headers: Map<String, String>,
        body: Map<String, String?>
    ): CmdResult<*, *> {
        return try {
            CmdResult.success(
                extractData(
                    ApiServiceProvider.obtainApiService().proxyPostRequest(
                        url,
                        headers,
                        body
                    )
                )
            )
        } catch (e: Exception) {
            with(mapError(e)) {
                CmdResult.fail("code=$code&message=$message")
            }
        }
    }

    suspend fun proxyPostRequestSteamCall(
        url: String,
        headers: Map<String, String>,
        body: Map<String, String?>,
        block: (CmdResult<*, *>) -> Unit,
        onErrorAction: (CmdResult<*, *>) -> Unit
    ) {
        // The map is serialised with Gson into a JSON string, then sent through the RequestBody
        // overload below.
        val jsonBody = Gson().toJson(body)
        proxyPostRequestSteamCall(
            url,
            headers,
            jsonBody.toRequestBody(mediaType),
            block,
            onErrorAction
        )
    }


    suspend fun proxyPutRequest(
        url: String,
        headers: Map<String, String>,
        body: Map<String, String?>
    ): CmdResult<*, *> {
        return try {
            CmdResult.success(
                extractData(
                    ApiServiceProvider.obtainApiService().proxyPutRequest(
                        url,
                        headers,
                        body
                    )
                )
            )
        } catch (e: Exception) {
            with(mapError(e)) {
                CmdResult.fail("code=$code&message=$message")
            }
        }
    }

    suspend fun proxyDeleteRequest(
        url: String,
        headers: Map<String, String>,
        body: Map<String, String?>
    ): CmdResult<*, *> {
        return try {
            CmdResult.success(
                extractData(
                    ApiServiceProvider.obtainApiService().proxyDeleteRequest(
                        url,
                        headers,
                        body
                    )
                )
            )
        } catch (e: Exception) {
            with(mapError(e)) {
                CmdResult.fail("code=$code&message=$message")
            }
        }
    }

    suspend fun proxyPostRequestSteamCall(
        url: String,
        headers: Map<String, String>,
        body: RequestBody,
        block: (CmdResult<*, *>) -> Unit,
        onErrorAction: (CmdResult<*, *>) -> Unit
    ) {
        // The block runs on the calling thread, and execute() blocks that thread until headers
        // arrive. The coroutine resumes only in the finally clause below, after streaming ends or
        // an error is reported.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                val request = Request.Builder()
                    .url(url)
                    .headers(headers.toHeaders())
                    .post(body)
                    .build()
                val response =
                    HttpClientProvider.mStreamClient.newCall(
                        request
                    ).execute()
                // A non-2xx status closes the response and reports a fixed message. The error
                // callback is skipped when the caller has already cancelled.
                if (!response.isSuccessful) {
                    response.close()
                    if (!continuation.isCancelled) {
                        onErrorAction(CmdResult.fail("无法连接到服务器"))
                    }
                    // Leaving the block early still runs the finally clause, so the coroutine is
                    // resumed.
                    return@suspendCancellableCoroutine
                }
                val responseBody = response.body
                responseBody?.use { filBody ->
                    val reader = BufferedReader(InputStreamReader(filBody.byteStream()))
                    // Closing the reader when the coroutine is cancelled lets the read loop stop
                    // instead of waiting for more lines from the server.
                    continuation.invokeOnCancellation {
                        try {
                            reader.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Counts only the non-empty lines that are delivered. For example, the lines
                    // "a", "", "b" are sent with indexes 0 and 1, and the empty line is skipped.
                    var index = 0;
                    // The loop ends when readLine returns null at end of stream or when the
                    // coroutine is cancelled. In either case, one more value, "data: " followed by
                    // the JSON {"isFinal":true}, is then sent without an index.
                    while (!continuation.isCancelled) {
                        reader.readLine()?.let {
                            //响应terminal
                            if (it.isNotEmpty()) {
                                block(
                                    CmdResult.success(
                                        mapOf("value" to it),
                                        index++
                                    )
                                )
                            }
                        } ?: break
                    }
                    //响应最后一条值，拼接data前缀
                    block(
                        CmdResult.success(
                            mapOf(
                                "value" to "data: ${
                                    Gson().toJson(
                                        mapOf(
                                            "isFinal" to true
                                        )
                                    )
                                }"
                            )
                        )
                    )

                    // use also closes the response body when this block exits.
                    reader.close()
                }
            } catch (e: ApiException) {
                // Like the status check above, errors are reported only while the caller is still
                // waiting.
                if (!continuation.isCancelled) {
                    onErrorAction(CmdResult.fail("code=${e.code}&message=${e.message}"))
                }
            } finally {
                // Guards against resuming twice, because a cancelled continuation is no longer
                // active.
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    private fun extractData(response: ApiResponse<String>): String? {
        // Codes 0 and 200 count as success. Any other code throws an ApiException built from the
        // response, which mapError passes through unchanged.
        if (response.code != 0 && response.code != 200) {
            throw ApiException(response)
        }
        val isList = String::class.isSubclassOf(List::class)
        val data = if (DebugFlags.DEBUG || response.data != null || !isList) response.data else null
        return data
    }

    /**
     * 异常映射
     */
    private fun mapError(e: Exception): ApiException {
        e.printStackTrace()

        // Order matters here. UnknownHostException, ConnectException, SocketTimeoutException,
        // SSLException and kotlin.io.NoSuchFileException are all IOExceptions, so they must be
        // matched before the general IOException branch, or they would all get ioFail.
        return when (e) {
            is ApiException -> {
                // Returned as is, so the server's own code and message reach the fail string.
                Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                e
            }
            // 网络请求异常
            is UnknownHostException,//网络不可达
            is ConnectException,//拒绝链接
            is SocketTimeoutException,//链接超时
            is SSLException
                -> {
                // The same connection error gets a different message depending on connectivity.
                // For example, a timeout while the device has network access yields
                // connectServerFail, and without network access it yields
                // connectNetworkConnectFail.
                if (NetworkMonitor.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            }

            //其他http请求异常
            is HttpException -> {
                Timber.w(e.response().toString())
                // Keeps the HTTP status as the code, so a 404 reply produces "code=404".
                ServerException(e.code(), connectNetworkConnectFail)
            }

            is NoSuchFileException -> ClientException(fileFail)

            // IO异常
            is IOException -> {
                ClientException(ioFail)
            }

            //json解析异常
            is JSONException, is JsonSyntaxException -> {
                // Parse failures from either org.json or Gson are reported as a NetworkException
                // with serverDataError.
                NetworkException(serverDataError)
            }

            else -> ClientException(unknownError)
        }
    }
}
