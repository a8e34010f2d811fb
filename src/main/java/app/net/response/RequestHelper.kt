/*
 * Wraps suspend calls that return ApiResponse into one of several result shapes: a returned value
 * or a thrown exception, a Result2, a cold Flow, or success, error and complete callbacks.
 * launchMoreHeadRequest, launchRequestData, launchRequestForResult and both launchRequest
 * overloads treat a code of 0 or 200 as success and turn any other code into an ApiException built
 * from the response. Exceptions are sorted by type into ServerException, ClientException or
 * NetworkException, each carrying a message from the string getters. CancellationException is
 * always let through so coroutine cancellation keeps working. For reified list types, null data is
 * replaced by an empty list. Only launchRequestTryCatch moves the block onto Dispatchers.IO; the
 * other entry points run it in the caller's or collector's context.
 */
package app.net.response

import app.util4.NetworkMonitor
import com.meltelor.danaai.libbase.R
import com.google.gson.JsonParseException
import com.alritro.repository.base.BaseApplication
import config.DebugFlags
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.json.JSONException

 /**
  * Holds no state of its own. The message getters read BaseApplication.instance on every access,
  * so the application instance must exist before any error is mapped.
  */
 open class RequestHelper {

    /**
     * Switches to Dispatchers.IO for the duration of block and resumes in the caller's context
     * afterwards. Only the two launchRequestTryCatch overloads use it.
     */
    private suspend fun <T> withIoContext(block: suspend () -> ApiResponse<T>) =
        withContext(Dispatchers.IO){block.invoke()}

    /**
     * Each getter calls getString on every read rather than caching, so the text follows the
     * resources in effect when the error is mapped.
     */
    val connectServerFail: String
        get() = BaseApplication.instance.getString(R.string.unable_connect_server)
    val connectNetworkConnectFail: String
        get() = BaseApplication.instance.getString(R.string.network_connection_failure)
    val fileFail: String
        get() = BaseApplication.instance.getString(R.string.file_not_exist)
    val ioFail: String
        get() = BaseApplication.instance.getString(R.string.io_exception)
    /**
     * Returns the same text as ioFail.
     */
    val IOFail: String
        get() = ioFail
    val serverDataError: String
        get() = BaseApplication.instance.getString(R.string.server_data_error)
    val unknownError: String
        get() = BaseApplication.instance.getString(R.string.unknown_error)

    /**处理http请求返回结果*/
    suspend fun <T> ApiResponse<T>?.handResponse(onSuccess: suspend () -> Unit, onError: suspend () -> Unit) {
        // A null response counts as failure: onError runs and onSuccess never does.
        if(this == null) return onError.invoke()
        //判断后台返回码是否正确
        if(code == 0 || code == 200){
            // Codes 0 and 200 are both accepted as success; any other value, e.g. 401, goes to
            // onError.
            onSuccess.invoke()
        }else{
            onError.invoke()
        }
    }

    /**处理http请求返回结果，成功时交出数据，失败时交出 ApiException*/
    suspend fun <T> handResponse(response: ApiResponse<T>?, onSuccess: suspend (T) -> Unit, onError: suspend (Exception) -> Unit) =
        response.handResponse({ onSuccess(response!!.data) }, { onError(ApiException(response)) })

    /**不需要返回解析数据*/
    suspend fun <T> launchMoreHeadRequest(
        isToast:Boolean = true,
        block: suspend () -> ApiResponse<T>
    ) :ApiResponse<T>? {

        // On success the whole ApiResponse is returned, so callers read code and data themselves;
        // failures surface as thrown exceptions rather than a null result.
        return try {
            val response = block.invoke()
            if(response.code != 0 && response.code != 200){
                // Because this is thrown inside the try, the catch below receives it, and the
                // ApiException branch logs it and rethrows it unchanged.
                throw ApiException(response)
            }else{
                response
            }
        }catch (e :CancellationException){
            // Must stay above catch(Exception). CancellationException is an Exception, so without
            // this clause a cancelled coroutine would become a ClientException and the
            // cancellation would be lost.
            throw e
        }catch (e :Exception){
            e.printStackTrace()
            //把异常归结为几种情况
            when (e) {
                //Api接口返回异常
                is ApiException -> {
                    Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    throw e
                }
                //网络异常
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // The network state is checked only after the failure. For example, an
                    // UnknownHostException while a network is available becomes
                    // ServerException(connectServerFail), and the same exception while offline
                    // becomes ServerException(connectNetworkConnectFail).
                    if(NetworkMonitor.instance.isNetworkAvailable()){
                        throw ServerException(connectServerFail)
                    }else{
                        throw ServerException(connectNetworkConnectFail)
                    }
                }
                //请求远程服务器，服务器返回异常
                is HttpException -> {
                    Timber.w("${e.response()}")
                    // The HTTP status, e.g. 404 or 502, is kept in the ServerException; the
                    // message is the network-failure text whatever the status.
                    val errCode = e.code()
                    throw ServerException(errCode ,connectNetworkConnectFail)
                }
                //没找到本地文件
                is NoSuchFileException->{
                    // NoSuchFileException is an IOException subclass, so this branch has to come
                    // before the IOException one to get its own message.
                    throw ClientException(fileFail)
                }
                //客户段异常
                is IOException -> {
                    // The four network types above are also IOException subclasses; their branch
                    // must stay above this one or they would all collapse into ioFail.
                    throw ClientException(ioFail)
                }
                //json解析错误异常
                is JSONException,is JsonParseException -> {
                    // Both org.json and Gson parse failures map to serverDataError. This is the
                    // only case raised as NetworkException.
                    throw NetworkException(serverDataError)
                }
                //未知异常
                else -> {
                    // Any other Exception thrown by the block ends here, e.g. an
                    // IllegalStateException. Throwables that are not Exceptions are not caught at
                    // all.
                    throw ClientException(unknownError)
                }
            }
        }
    }


    /**需要返回解析数据*/
    suspend inline fun <reified T: Any> launchRequestData(  // suspend 挂起函数
        block: suspend () -> ApiResponse<T>
    ): T? {
        // Inline and reified so that T::class is available at run time for the list check below.
        // Callers get the data on success and an exception otherwise.
        return try {
            val response = block.invoke()
            if(response.code != 0 && response.code != 200){
                throw ApiException(response)
            }else{
                //此处判断客户端泛型是否为list的子类
                val isList = T::class.isSubclassOf(List::class) ?: false
                //接口返回的数据为空并且客户端泛型是List，返回一个泛型对象
                if(response.data == null && isList){
                    // Returns early from the try: for T = List<Item> with data null, the caller
                    // receives an empty list instead of null.
                    return emptyList<T>() as? T
                }else{
                    // Any non-null data is returned as is, and so is null data for a non-list T,
                    // so a null result can still mean success with no payload.
                    response.data
                }
            }
        }catch (e :CancellationException){
            throw e
        }catch (e :Exception){
            e.printStackTrace()
            //把异常归结为几种情况
            when (e) {
                //Api接口返回异常
                is ApiException -> {
                    Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    throw e
                }
                //网络异常
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // Same mapping as launchMoreHeadRequest: the message depends on network
                    // availability at the moment the exception is caught.
                    if(NetworkMonitor.instance.isNetworkAvailable()){
                        throw ServerException(connectServerFail)
                    }else{
                        throw ServerException(connectNetworkConnectFail)
                    }
                }
                //请求远程服务器，服务器返回异常
                is HttpException -> {

                    Timber.w("${e.response()}")
                    val errCode = e.code()
                    throw ServerException(errCode ,connectNetworkConnectFail)
                }
                //没找到本地文件
                is NoSuchFileException->{
                    throw ClientException(fileFail)
                }
                //客户段异常
                is IOException -> {
                    throw ClientException(ioFail)
                }
                //json解析错误异常
                is JSONException,is JsonParseException -> {
                    throw NetworkException(serverDataError)
                }
                //未知异常
                else -> {
                    throw ClientException(unknownError)
                }
            }
        }
    }


    /**将请求结果包装为Result2返回*/
    suspend inline fun <reified T : Any> launchRequestForResult(
        noinline block: suspend () -> ApiResponse<T>
    ): Result2<T?>{

        // Request failures arrive as Result2.Error and are never thrown from here, apart from
        // cancellation inside launchRequestTryCatch. The caller branches on the returned Result2
        // instead of catching.
        return when(val rsp = launchRequestTryCatch(block)){
            is Result2.Success ->{
                val response = rsp.data
                // For example, code 500 gives Result2.Error(ApiException(response)), while code 0
                // or 200 goes on to unpack data.
                if(response.code != 0 && 200 != response.code){
                    Result2.Error(ApiException(response))
                }else{
                    //此处判断客户端泛型是否为list的子类
                    val isList = T::class.isSubclassOf(List::class) ?: false

                    // Logs the payload only when DebugFlags.DEBUG is set.
                    if(DebugFlags.DEBUG) Timber.d(" rsp = ${response.data}")
                    //接口返回的数据为空并且客户端泛型是List，返回一个泛型对象
                    if(response.data == null && isList){
                        // Mirrors launchRequestData: null data with a List type yields Success
                        // holding an empty list.
                        Result2.Success(emptyList<T>() as? T)
                    }else{
                        Result2.Success(response.data)
                    }
                }
            }
            is Result2.Error -> {

                val e = rsp.exception
                // These branches only log. None of them replaces the exception, so the caller
                // receives the original exception inside rsp.
                when (e) {
                    //网络异常
                    is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    }
                    //请求远程服务器，服务器返回异常
                    is HttpException -> {
                        Timber.w("${e.response()}")
                    }
                    //没找到本地文件
                    is NoSuchFileException->{
                        Timber.e(fileFail)
                    }
                    //客户段异常
                    is IOException -> {
                        e.printStackTrace()
                    }
                    //json解析错误异常
                    is JSONException,is JsonParseException -> {
                        NetworkException(serverDataError)
                    }
                    //未知异常
                    else -> {
                        Timber.e("未知错误：未知原因错误\n详细信息：${e.message}")
                    }
                }
                // Returned unchanged with its original exception type. The other entry points
                // instead map failures to ServerException, ClientException or NetworkException.
                rsp
            }
        }
    }

    /**
     * 包装请求
     */
    suspend fun <T> launchRequestTryCatch(
        block: suspend () -> ApiResponse<T>
    ): Result2<ApiResponse<T>> {

        // Runs block on Dispatchers.IO and catches every Exception except cancellation into
        // Result2.Error; only cancellation from block escapes as a throw.
        return try {
            Result2.Success(withIoContext(block))
        }catch (e :CancellationException){
            throw e
        }catch (e :Exception){
            Result2.Error(e)
        }

    }

    //仅执行block1，block2未使用
    suspend fun <T, R> launchRequestTryCatch(
        block1: suspend () -> ApiResponse<T>,
        block2: suspend () -> ApiResponse<R>
    ): Result2<ApiResponse<T>> {

        return try {
            Result2.Success(withIoContext(block1))
        }catch (e :CancellationException){
            throw e
        }catch (e :Exception){
            Result2.Error(e)
        }

    }

    /**不需要返回解析数据*/
    suspend inline fun <reified T: Any> launchNonstandardRequest(  // suspend 挂起函数
        crossinline block: suspend () -> T
    ) : Flow<T?> {
        // Cold flow: block runs once per collection, in the collector's context, and emits a
        // single value. Nothing runs until collect is called.
        return flow<T?> {
            // The block returns T directly, not an ApiResponse, so no response code is checked;
            // only thrown exceptions count as failure.
            val response = block.invoke()
            //此处判断客户端泛型是否为list的子类
            val isList = T::class.isSubclassOf(List::class) ?: false
            //接口返回的数据为空并且客户端泛型是List，返回一个泛型对象
            if(response == null && isList){
                emit(emptyList<T>() as? T)
            }else{
                emit(response)
            }
        }
            .catch {
                // catch sees only exceptions from the flow block upstream. Rethrowing the mapped
                // exception delivers it to the collector, so nothing is emitted on failure.
                it.printStackTrace()
                //把异常归结为几种情况
                when(it){
                    //Api接口返回异常
                    is ApiException -> {
                        // An ApiException can reach here only if block throws one itself, since
                        // this flow checks no code.
                        Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                        throw it
                    }
                    //网络异常
                    is UnknownHostException,is ConnectException,is SocketTimeoutException,is SSLException->{

                        if(NetworkMonitor.instance.isNetworkAvailable()){
                            throw ServerException(connectServerFail)
                        }else{
                            throw ServerException(connectNetworkConnectFail)
                        }
                    }
                    //请求远程服务器，服务器返回异常
                    is HttpException -> {

                        Timber.w("${it.response()}")
                        val errCode = it.code()
                        throw ServerException(errCode ,connectNetworkConnectFail)
                    }
                    //没找到本地文件
                    is NoSuchFileException->{
                        throw ClientException(fileFail)
                    }
                    //客户段异常
                    is IOException -> {
                        throw ClientException(ioFail)
                    }
                    //json解析错误异常
                    is JSONException,is JsonParseException -> {
                        throw NetworkException(serverDataError)
                    }
                    //未知异常
                    else -> {
                        throw ClientException(unknownError)
                    }
                }
            }

    }

    /**处理成功、失败回调*/
    suspend inline fun <reified T : Any> launchRequest(
        crossinline block: suspend () -> ApiResponse<T>,
        noinline onSuccess: ((T?) -> Unit)? = null,
        noinline onError: ((Exception) -> Unit)? = null,
        noinline onComplete: (() -> Unit)? = null
    ){
        // Apart from cancellation, failures never leave this function as exceptions; they are
        // handed to onError instead.
        try {
            val response = block.invoke()
            // A non-success code reaches onError through handResponse without throwing. The catch
            // below therefore handles exceptions from block or from the callbacks themselves; an
            // exception thrown by onSuccess, for instance, ends up in onError in mapped form.
            response
                .handResponse(
                    onSuccess = {
                        //此处判断客户端泛型是否为list的子类
                        val isList = T::class.isSubclassOf(List::class) ?: false
                        //接口返回的数据为空并且客户端泛型是List，返回一个泛型对象
                        if(response.data == null && isList){
                            onSuccess?.invoke(emptyList<T>() as? T)
                        }else{
                            onSuccess?.invoke(response.data)
                        }
                    },
                    onError = {
                        onError?.invoke(ApiException(response))
                    })
        }catch (e :CancellationException){
            throw e
        }catch (e :Exception){
            e.printStackTrace()
            //把异常归结为几种情况
            val errException =
                when(e){
                    //Api接口返回异常
                    is ApiException -> {
                        Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                        // Passed on as is. It can only come from block or a callback, because API
                        // code errors were already delivered above without throwing.
                        e
                    }
                    //网络异常
                    is UnknownHostException,is ConnectException,is SocketTimeoutException,is SSLException->{

                        // Builds the exception instead of throwing it, so the same type mapping
                        // produces a value for onError.
                        if(NetworkMonitor.instance.isNetworkAvailable()){
                            ServerException(connectServerFail)
                        }else{
                            ServerException(connectNetworkConnectFail)
                        }
                    }
                    //请求远程服务器，服务器返回异常
                    is HttpException -> {

                        Timber.w("${e.response()}")
                        val errCode = e.code()
                        ServerException(errCode ,connectNetworkConnectFail)
                    }
                    //没找到本地文件
                    is NoSuchFileException->{
                        ClientException(fileFail)
                    }
                    //客户段异常
                    is IOException -> {
                        ClientException(ioFail)
                    }
                    //json解析错误异常
                    is JSONException,is JsonParseException -> {
                        NetworkException(serverDataError)
                    }
                    //未知异常
                    else -> {
                        ClientException(unknownError)
                    }
                }
            // onError receives the mapped exception. When onError is null, the failure ends after
            // the stack trace print.
            onError?.invoke(errException)
        }finally {
            // Runs after success, after onError, and also while cancellation is being rethrown, so
            // onComplete sees every outcome.
            onComplete?.invoke()
        }
    }


    /**需要返回解析数据*/
    inline fun <reified T: Any> launchRequest(
        crossinline block: suspend () -> ApiResponse<T>
    ) : Flow<T?> {
        // Not a suspend function: it only builds the flow. The request runs when the flow is
        // collected, in the collector's context.
        return flow<T?> {  //创建一个flow流对象
            val response = block.invoke()
            //判断后台返回码是否正确
            if(response.code != 0 && response.code != 200){
                // Thrown inside the flow block so that the catch operator below logs it and
                // rethrows it to the collector.
                throw ApiException(response)
            }else{
                //此处判断客户端泛型是否为list的子类
                val isList = T::class.isSubclassOf(List::class) ?: false
                //接口返回的数据为空并且客户端泛型是List，返回一个泛型对象
                if(response.data == null && isList){
                    // For example, code 200 with data null and T = List<Item> emits an empty list,
                    // while a non-list T emits null.
                    emit(emptyList<T>() as? T)
                }else{
                    emit(response.data)
                }
            }
        }
            .catch {
                //把异常归结为几种情况
                it.printStackTrace()

                // Same type mapping as the other entry points; each branch rethrows to the
                // collector instead of emitting a value.
                when(it){
                    //Api接口返回异常
                    is ApiException -> {
                        Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                        throw it
                    }
                    //网络异常
                    is UnknownHostException,is ConnectException,is SocketTimeoutException,is SSLException->{

                        if(NetworkMonitor.instance.isNetworkAvailable()){
                            throw ServerException(connectServerFail)
                        }else{
                            throw ServerException(connectNetworkConnectFail)
                        }
                    }
                    //请求远程服务器，服务器返回异常
                    is HttpException -> {

                        Timber.w("${it.response()}")
                        val errCode = it.code()
                        throw ServerException(errCode ,connectNetworkConnectFail)
                    }
                    //没找到本地文件
                    is NoSuchFileException->{
                        throw ClientException(fileFail)
                    }
                    //客户段异常
                    is IOException -> {
                        throw ClientException(ioFail)
                    }
                    //json解析错误异常
                    is JSONException,is JsonParseException -> {
                        throw NetworkException(serverDataError)
                    }
                    //未知异常
                    else -> {
                        throw ClientException(unknownError)
                    }
                }
            }

    }


}
