package app.assistant2

import app.api2.AccountApi
import app.di.ApiServiceProvider
import retrofit2.HttpException
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.AssistantFaceEntity
import com.meltelor.danaai.entity.CharacterSettingEntity
import com.google.gson.JsonSyntaxException as t_2
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import org.json.JSONException

class UserDataCache {

	/**
	 * 用户数据
	 */
	private val appPref = AppFlow.sp


	/**
	 * 助手人设
	 */
	var assistantFace: AssistantFaceEntity? = null


	/**
	 * Persisted in preferences under KEY_ASSISTANT_MEMORY_STATUS; false until first written.
	 */
	var memoryStatus: Boolean by appPref.defaultDelegate(
		KEY_ASSISTANT_MEMORY_STATUS, false
	)


	/**
	 * 小助手人设
	 */
	var characterSetting: CharacterSettingEntity? = null


	fun updateMemoryStatus(status: Boolean) {
		this.memoryStatus = status
	}

	/**
	 * 更新小助手人设
	 */
	fun updateAssistantFace(assistantFace: AssistantFaceEntity?, status: Boolean) {
		this.assistantFace = assistantFace
		// Without a face, memoryStatus is forced to false whatever status is passed.
		if (assistantFace == null) {
			this.memoryStatus = false
		} else {
			this.memoryStatus = status
		}

	}

	/**
	 * 初始化小助手人设
	 */
	fun initCharacterSetting(characterSetting: CharacterSettingEntity?) {
		this.characterSetting = characterSetting
	}

	/**
	 * 获取角色相关信息
	 */
	fun getAssistantFaceList(sceneId: String): Flow<AssistantFaceEntity?> {
		val requestHelper: RequestHelper = appProvider().httpRequestHelper()
		val flow = flow<AssistantFaceEntity?> {
			val api: AccountApi = ApiServiceProvider.obtainApiService()
			val resp = api.getAssistantFaceList(sceneId)
			// Both 0 and 200 count as success; any other code becomes an ApiException.
			if (resp.code == 0 || resp.code == 200) {
				// Null data becomes an empty list only when the entity type is a List; otherwise
				// null is emitted.
				if (resp.data == null && AssistantFaceEntity::class.isSubclassOf(List::class)) {
					emit(emptyList<Any>() as? AssistantFaceEntity)
				} else {
					emit(resp.data)
				}
			} else {
				throw ApiException(resp)
			}
		}.catch { error ->
			error.printStackTrace()

			// The network branches must stay above the IOException branch, since all four types
			// are IOExceptions.
			val err = when (error) {
				is ApiException -> {
					Logger.d("API请求错误：${error.code}\n详细信息：${error.message}")
					error
				}

				is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
					// Online means the server could not be reached; offline means the device has
					// no network.
					if (NetworkMonitor.instance.isNetworkAvailable()) {
						ServerException(requestHelper.connectServerFail)
					} else {
						ServerException(requestHelper.connectNetworkConnectFail)
					}
				}

				is HttpException -> {
					Logger.w(error.response().toString())
					ServerException(error.code(), requestHelper.connectNetworkConnectFail)
				}

				is IOException -> {
					ClientException(requestHelper.ioFail)
				}

				is JSONException, is t_2 -> {
					NetworkException(requestHelper.serverDataError)
				}

				is NoSuchFileException -> {
					ClientException(requestHelper.fileFail)
				}

				else -> {
					ClientException(requestHelper.unknownError)
				}
			}

			throw err
		}.catch { error ->
			Logger.tag("TAG_USER_DATA_CACHE").e("getAssistantFaceList  error ${error.message}")
			emit(null)
		}
		// Null from a failure or empty data does not overwrite assistantFace, so the last cached
		// value survives a failed refresh.
		return flow.onEach { value ->
			if (value != null) {
				assistantFace = value
			}
		}
	}

	/**
	 * 获取小助手人设
	 */
	fun getCharacterSetting(sceneId: String): Flow<CharacterSettingEntity?> {
		val requestHelper: RequestHelper = appProvider().httpRequestHelper()
		val flow = flow<CharacterSettingEntity?> {
			val api: AccountApi = ApiServiceProvider.obtainApiService()
			val resp = api.getCharacterSetting(sceneId)
			if (resp.code == 0 || resp.code == 200) {
				if (resp.data == null && CharacterSettingEntity::class.isSubclassOf(List::class)) {
					emit(emptyList<Any>() as? CharacterSettingEntity)
				} else {
					emit(resp.data)
				}
			} else {
				throw ApiException(resp)
			}
		}.catch { error ->
			error.printStackTrace()

			val err = when (error) {
				is ApiException -> {
					Logger.d("API请求错误：${error.code}\n详细信息：${error.message}")
					error
				}

				is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
					if (NetworkMonitor.instance.isNetworkAvailable()) {
						ServerException(requestHelper.connectServerFail)
					} else {
						ServerException(requestHelper.connectNetworkConnectFail)
					}
				}

				is HttpException -> {
					Logger.w(error.response().toString())
					ServerException(error.code(), requestHelper.connectNetworkConnectFail)
				}

				is IOException -> {
					ClientException(requestHelper.ioFail)
				}

				is JSONException, is t_2 -> {
					NetworkException(requestHelper.serverDataError)
				}

				is NoSuchFileException -> {
					ClientException(requestHelper.fileFail)
				}

				else -> {
					ClientException(requestHelper.unknownError)
				}
			}

			// No fallback catch follows, so the mapped exception reaches the collector;
			// characterSetting is left unchanged.
			throw err
		}
		// A successful response with null data still clears characterSetting here.
		return flow.onEach { value ->
			// 初始化小助手人设
			initCharacterSetting(value)
		}
	}

}
