/*
 * Fetches and saves the company's scene-denoise setting through the API service, and turns a
 * fetched entity into two app-config flags. Both network methods return cold flows. On each
 * collection they run the request on Dispatchers.IO and emit the payload when the code is 0 or
 * 200; any other code throws ApiException. Their catch stages map every failure to ApiException,
 * ServerException, ClientException or NetworkException and rethrow it, so collectors get one of
 * these types. updateLocalDB is separate and takes an entity such as the one getRemoteSceneDenoise
 * emits.
 */
package app.scene.denoise

import app.auth.AppConfigUpdater
import app.di.ApiServiceProvider
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException
import retrofit2.HttpException

class SceneDenoiseRepository(
    private val appConfigRepository: AppConfigUpdater
) : RequestHelper() {

    /**
     * supportSceneDenoise needs companyEnabled to equal "1". sceneDenoiseState also needs every
     * scene to have userEnabled "1".
     */
    suspend fun updateLocalDB(sceneDenoise: SceneDenoiseEntity?) {
        val companyEnabled = sceneDenoise?.companyEnabled == "1"
        val userSceneEnabled = if (sceneDenoise != null) {
            // With 3 scenes of which 2 are enabled, 2 != 3 gives false. An empty list gives 0 ==
            // 0, which is true. A null list or a null entity gives false.
            sceneDenoise.sceneList?.let { sceneList ->
                sceneList.count {
                    it.userEnabled == "1"
                } == sceneList.size
            } ?: false
        } else {
            false
        }
        appConfigRepository.updateAppConfig(
            supportSceneDenoise = companyEnabled,
            sceneDenoiseState = companyEnabled && userSceneEnabled,
        )
    }

    /**
     * 查询场景降噪配置列表
     * */
    fun getRemoteSceneDenoise(forceRefresh: Boolean, companyId: String) = flow {

        // The service is obtained anew on every collection of the flow.
        val apiService = ApiServiceProvider.obtainApiService()
        val apiResult = apiService.getSceneDenoise(companyId)
        //接口错误拦截
        if (apiResult.code == 0 || apiResult.code == 200) {
            // A null payload becomes an empty list only when the entity type is a List. Otherwise
            // data is emitted as is and may be null.
            if (SceneDenoiseEntity::class.isSubclassOf(List::class) && apiResult.data == null) {
                // The as? cast yields null if the empty list is not a SceneDenoiseEntity.
                emit(emptyList<Any>() as? SceneDenoiseEntity)
            } else {
                emit(apiResult.data)
            }
        } else {
            throw ApiException(apiResult)
        }

    }.catch { error ->
        error.printStackTrace()
        // The mapped exception is thrown instead of being emitted, so the flow ends with it.
        throw when {
            // ApiException is tested first so business errors pass through unchanged.
            error is ApiException -> {
                //处理业务  api 错误
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }

            // These exceptions are also IOExceptions, so this branch must come before the
            // IOException branch.
            error is UnknownHostException || error is ConnectException || error is SocketTimeoutException
                    || error is SSLException -> {
                // Reachability picks the message: a working network means the server failed to
                // answer.
                if (NetworkMonitor.isNetworkAvailable())
                    ServerException(
                        connectServerFail
                    )
                else
                    ServerException(
                        connectNetworkConnectFail
                    )
            }

            // 网络请求错误
            error is HttpException -> {
                // The HTTP status code is kept in the ServerException.
                Timber.w(error.response().toString())
                ServerException(
                    error.code(),
                    connectNetworkConnectFail
                )
            }

            // NoSuchFileException extends IOException, so it must be tested before the IOException
            // branch.
            error is NoSuchFileException -> {
                ClientException(fileFail)
            }
            error is IOException -> {
                ClientException(ioFail)
            }

            // Malformed JSON in the response is reported as a server data error.
            error is JSONException || error is JsonSyntaxException -> {
                NetworkException(serverDataError)
            }

            else -> {
                // Anything unmatched, including runtime errors, becomes an unknown client error.
                ClientException(unknownError)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends companyId and scene as a map and emits the response data.
     */
    fun saveRemoteSceneDenoise(companyId: String, scene: String) = flow {
        val paramMap: Map<String, String> = mapOf(
            "companyId" to companyId,
            "scene" to scene
        )
        val apiService = ApiServiceProvider.obtainApiService()
        val apiResult = apiService.saveSceneDenoise(paramMap)
        //接口错误拦截
        if (apiResult.code == 0 || apiResult.code == 200) {
            if (Any::class.isSubclassOf(List::class) && apiResult.data == null) {
                emit(
                    (emptyList<Any>())
                )
            } else {
                emit(apiResult.data)
            }
        } else {
            throw ApiException(apiResult)
        }

    }.catch { error ->
        error.printStackTrace()
        // Uses the same error mapping, in the same order, as getRemoteSceneDenoise.
        throw when {
            error is ApiException -> {
                //处理业务  api 错误
                Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
                error
            }

            error is UnknownHostException || error is ConnectException || error is SocketTimeoutException
                    || error is SSLException -> {
                if (NetworkMonitor.isNetworkAvailable())
                    ServerException(
                        connectServerFail
                    )
                else
                    ServerException(
                        connectNetworkConnectFail
                    )
            }

            // 网络请求错误
            error is HttpException -> {
                Timber.w(error.response().toString())
                ServerException(
                    error.code(),
                    connectNetworkConnectFail
                )
            }

            error is NoSuchFileException -> {
                ClientException(fileFail)
            }
            error is IOException -> {
                ClientException(ioFail)
            }

            error is JSONException || error is JsonSyntaxException -> {
                NetworkException(serverDataError)
            }

            else -> {
                ClientException(unknownError)
            }
        }
    }.flowOn(Dispatchers.IO)
}
