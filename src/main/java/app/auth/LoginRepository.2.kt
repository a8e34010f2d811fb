package app.auth

import app.di.ApiServiceProvider
import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonSyntaxException as t_2
import config.DebugFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import app.login.VisitorIdProvider
import app.net.response.ApiException
import app.net.response.ApiResponse
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import org.json.JSONException
import retrofit2.HttpException
import app.util4.NetworkMonitor
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf

/** 将请求过程中的异常转换为统一的业务异常后抛出 */
internal class FlowErrorHandler(private val requestHelper: RequestHelper) {
  /**
   * Always throws, so the flow ends with the converted exception. Branch order matters: the socket
   * and SSL cases are IOExceptions and must be matched before the general IOException branch.
   */
  suspend operator fun invoke(value: FlowCollector<Any?>, error: Throwable) {
    error.printStackTrace()
    throw when (error) {
      is ApiException -> {
        Logger.d("API请求错误：${error.code}\n详细信息：${error.message}")
        error
      }

      is UnknownHostException,
      is ConnectException,
      is SocketTimeoutException,
      is SSLException -> {
        // The same connection failure gets a server message when the device has a network, and a
        // network message otherwise.
        if (NetworkMonitor.isNetworkAvailable()) ServerException(requestHelper.getConnectServerFail())
        else ServerException(requestHelper.getConnectNetworkConnectFail())
      }

      is HttpException -> {
        Logger.w(error.response().toString())
        // The HTTP status code is kept in the ServerException.
        ServerException(error.code(), requestHelper.getConnectNetworkConnectFail())
      }

      is IOException -> ClientException(requestHelper.getIOFail())
      is JSONException, is t_2 -> NetworkException(requestHelper.getServerDataError())
      is NoSuchFileException -> ClientException(requestHelper.getFileFail())
      else -> ClientException(requestHelper.getUnknownError())
    }
  }
}

/** 记录缓存 id，并把登录信息转换为用户 */
internal class CachedUserFlow(
  private val flow: Flow<Any?>,
  private val cacheId: String,
  private val loginRepository: LoginRepository
) : Flow<User> {
  override suspend fun collect(collector: FlowCollector<User>) {
    flow.collect(CachedUserCollector(collector, cacheId, loginRepository))
  }
}

internal class CachedUserCollector(
  private val collector: FlowCollector<User>,
  private val cacheId: String,
  private val loginRepository: LoginRepository
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A null value passes through, but any non-LoginInfo value throws ClassCastException.
    val loginInfo = value as LoginInfo?
    VisitorIdProvider.setCacheId(cacheId)
    // 用户名同时作为用户 id
    loginInfo?.userInfo?.id = loginInfo?.userInfo?.userName
    loginInfo?.userInfo?.userName = loginInfo?.userInfo?.userName
    collector.emit(loginRepository.toUser(loginInfo, 9))
  }
}

/** 出错时发出空的用户列表 */
internal class EmptyUserListFlow {
  /**
   * The error is dropped, so downstream gets an empty list instead of a failure.
   */
  suspend operator fun invoke(value: FlowCollector<List<User>>, error: Throwable) {
    val users = mutableListOf<User>()
    value.emit(users)
  }
}

/** 过滤掉游客用户 */
internal class NonVisitorFlow(private val flow: Flow<List<User>>) : Flow<List<User>> {
  override suspend fun collect(collector: FlowCollector<List<User>>) {
    flow.collect(NonVisitorCollector(collector))
  }
}

internal class NonVisitorCollector(
  private val collector: FlowCollector<List<User>>
) : FlowCollector<List<User>> {
  override suspend fun emit(value: List<User>) {
    // Keeps the input order and still emits when every user is a visitor.
    val result = mutableListOf<User>()
    value.forEach { user ->
      if (!user.isVisitor) result.add(user)
    }
    collector.emit(result)
  }
}

/** 发起微信登录请求并发出登录信息 */
internal class WechatLoginFlow(
  private val code: String,
  private val name: String,
  private val avatar: String
) {
  suspend operator fun invoke(collector: FlowCollector<LoginInfo?>) {
    val response = ApiServiceProvider.obtainApiService().wechatLogin(code, name, avatar)
    // Both 0 and 200 count as success; any other code becomes an ApiException.
    if (response.code != 0 && response.code != 200) throw ApiException(response)
    val isList = LoginInfo::class.isSubclassOf(List::class)
    // 读取调试开关，不影响结果
    DebugFlags.DEBUG
    // When data is null, both branches emit null.
    if (response.data == null && isList) collector.emit(
      null
    )
    else collector.emit(response.data)
  }
}

/** 登录流程中的异常转换 */
internal class LoginErrorHandler3(private val requestHelper: RequestHelper) {
  /**
   * Always throws and handles errors the same way as FlowErrorHandler.
   */
  suspend operator fun invoke(value: FlowCollector<LoginInfo?>, error: Throwable) {
    error.printStackTrace()
    throw when (error) {
      is ApiException -> {
        Logger.d("API请求错误：${error.code}\n详细信息：${error.message}")
        error
      }

      is UnknownHostException,
      is ConnectException,
      is SocketTimeoutException,
      is SSLException -> {
        if (NetworkMonitor.isNetworkAvailable()) ServerException(requestHelper.getConnectServerFail())
        else ServerException(requestHelper.getConnectNetworkConnectFail())
      }

      is HttpException -> {
        Logger.w(error.response().toString())
        ServerException(error.code(), requestHelper.getConnectNetworkConnectFail())
      }

      is IOException -> ClientException(requestHelper.getIOFail())
      is JSONException, is t_2 -> NetworkException(requestHelper.getServerDataError())
      is NoSuchFileException -> ClientException(requestHelper.getFileFail())
      else -> ClientException(requestHelper.getUnknownError())
    }
  }
}

/** 把响应数据交给回调 */
internal class CallbackInvoker(
  private val response: ApiResponse<Any?>,
  private val callback: ((Any?) -> Unit)?
) {
  suspend operator fun invoke() {
    // Any is not a List subtype, so this is false and the callback always gets response.data.
    val isList = Any::class.isSubclassOf(List::class)
    // 读取调试开关，不影响结果
    DebugFlags.DEBUG
    if (response.data == null && isList) callback?.invoke(
      emptyList<Any?>()
    )
    else callback?.invoke(response.data)
  }
}
