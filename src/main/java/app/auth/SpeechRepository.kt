/*
 * Wraps the app's remote API for language lists, translation, speaker lists and speech synthesis.
 * The three fetch calls are cold Flows: each gets the API service, throws ApiException when the
 * response code is neither 0 nor 200, then emits the payload. An identical catch maps raw failures
 * onto ApiException, ServerException, ClientException or NetworkException and rethrows them, and
 * flowOn runs the request and the mapping on Dispatchers.IO. textToSpeech instead suspends,
 * downloads synthesized audio into an external cache folder and returns the file path or null,
 * using normalizeLanguage and cacheFileToMD5 for its request body and file name.
 */
package app.auth

import app.di.ApiServiceProvider
import retrofit2.HttpException
import app.language.LanguageCacheManager
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.MultiLanguageEntity
import com.meltelor.danaai.entity.STTBody
import com.meltelor.danaai.entity.SpeakerEntity
import com.meltelor.danaai.entity.TranslateResultEntity
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import org.json.JSONException

/**
 * Holds no fields of its own, so every call builds an independent request and the class can be
 * shared freely between callers.
 */
class SpeechRepository : RequestHelper() {

    /**
     * Nothing is sent until the Flow is collected, and each new collection repeats the request.
     */
    fun getAllLanguage(languageVersion: String): Flow<MultiLanguageEntity> = flow<MultiLanguageEntity> {
        val api = ApiServiceProvider.obtainApiService()
        val res = api.getAllLanguage(languageVersion)
        // Both 0 and 200 count as success; any other code, such as 500, becomes an ApiException,
        // which the catch below passes through unchanged.
        if (res.code != 0 && res.code != 200) {
            throw ApiException(res)
        }
        // Checked by reflection at runtime; only when the type is a List and data is null is an
        // empty list emitted, otherwise data is emitted as is, possibly null, which is why the
        // collector is cast to a nullable type.
        val isList = MultiLanguageEntity::class.isSubclassOf(List::class)
        // 数据可能为空，按原样发射
        @Suppress("UNCHECKED_CAST")
        val collector = this as FlowCollector<MultiLanguageEntity?>
        if (res.data == null && isList) {
            collector.emit(emptyList<Any>() as? MultiLanguageEntity)
        } else {
            collector.emit(res.data)
        }
    }.catch {
        it.printStackTrace()
        // Branch order matters: UnknownHost, Connect, SocketTimeout, SSL and NoSuchFile exceptions
        // are all IOException subclasses, so they must be matched before the plain IOException
        // branch or they would be reported as ioFail.
        return@catch throw when (it) {
            is ApiException -> {
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            }
            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                // Separates the two cases: if the device still has a network, the server is
                // treated as unreachable; if not, the failure is blamed on the local connection.
                if (NetworkMonitor.isNetworkAvailable())
                    ServerException(connectServerFail)
                else ServerException(connectNetworkConnectFail)
            }
            is HttpException -> {
                Timber.w(it.response().toString())
                // Keeps the HTTP status, for example 404, on the ServerException so callers can
                // tell HTTP errors apart.
                ServerException(it.code(), connectNetworkConnectFail)
            }
            is NoSuchFileException -> {
                ClientException(fileFail)
            }
            is IOException -> {
                ClientException(ioFail)
            }
            is JSONException, is JsonSyntaxException -> {
                NetworkException(serverDataError)
            }
            else -> {
                ClientException(unknownError)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Same request, check, emit and error-mapping pipeline as getAllLanguage, but the arguments
     * are sent as a string map.
     */
    fun getTranslate(
        conversationId: String, scene: String, originalText: String, originalCode: String,
        targetCode: String, audioModel: Boolean, speakerId: String, lengthScale: Float,
    ): Flow<TranslateResultEntity> = flow<TranslateResultEntity> {
        // Every value must be a String, so the Boolean and Float are converted with toString: true
        // becomes "true" and 1.0f becomes "1.0".
        val params = mapOf(
            "conversationId" to conversationId,
            "scene" to scene,
            "originalText" to originalText,
            "originalCode" to originalCode,
            "targetCode" to targetCode,
            "audioModel" to audioModel.toString(),
            "speakerId" to speakerId,
            "lengthScale" to lengthScale.toString(),
        )
        val api = ApiServiceProvider.obtainApiService()
        val res = api.getTranslate(params.toMutableMap())
        if (res.code != 0 && res.code != 200) {
            throw ApiException(res)
        }
        val isList = TranslateResultEntity::class.isSubclassOf(List::class)
        // 数据可能为空，按原样发射
        @Suppress("UNCHECKED_CAST")
        val collector = this as FlowCollector<TranslateResultEntity?>
        if (res.data == null && isList) {
            collector.emit(emptyList<Any>() as? TranslateResultEntity)
        } else {
            collector.emit(res.data)
        }
    }.catch {
        it.printStackTrace()
        // Maps errors exactly as in getAllLanguage, so callers of all three flows handle the same
        // exception types.
        return@catch throw when (it) {
            is ApiException -> {
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            }
            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                if (NetworkMonitor.isNetworkAvailable())
                    ServerException(connectServerFail)
                else ServerException(connectNetworkConnectFail)
            }
            is HttpException -> {
                Timber.w(it.response().toString())
                ServerException(it.code(), connectNetworkConnectFail)
            }
            is NoSuchFileException -> {
                ClientException(fileFail)
            }
            is IOException -> {
                ClientException(ioFail)
            }
            is JSONException, is JsonSyntaxException -> {
                NetworkException(serverDataError)
            }
            else -> {
                ClientException(unknownError)
            }
        }
    }.flowOn(Dispatchers.IO)

    fun querySpeakerList(isoCode: String): Flow<List<SpeakerEntity>> = flow<List<SpeakerEntity>> {
        val api = ApiServiceProvider.obtainApiService()
        val res = api.querySpeakerList(isoCode)
        if (res.code != 0 && res.code != 200) {
            throw ApiException(res)
        }
        // List is always a subclass of itself, so this is true and a null payload is emitted as an
        // empty list; collectors of this flow never receive null.
        val isList = List::class.isSubclassOf(List::class)
        // 数据可能为空，按原样发射
        @Suppress("UNCHECKED_CAST")
        val collector = this as FlowCollector<List<SpeakerEntity>?>
        if (res.data == null && isList) {
            @Suppress("UNCHECKED_CAST")
            collector.emit(emptyList<Any>() as? List<SpeakerEntity>)
        } else {
            collector.emit(res.data)
        }
    }.catch {
        it.printStackTrace()
        return@catch throw when (it) {
            is ApiException -> {
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            }
            is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                if (NetworkMonitor.isNetworkAvailable())
                    ServerException(connectServerFail)
                else ServerException(connectNetworkConnectFail)
            }
            is HttpException -> {
                Timber.w(it.response().toString())
                ServerException(it.code(), connectNetworkConnectFail)
            }
            is NoSuchFileException -> {
                ClientException(fileFail)
            }
            is IOException -> {
                ClientException(ioFail)
            }
            is JSONException, is JsonSyntaxException -> {
                NetworkException(serverDataError)
            }
            else -> {
                ClientException(unknownError)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 语言归一化：空值、ZH、EN 统一转换为 "auto"，其余原样返回
     */
    fun normalizeLanguage(language: String): String {
        // Examples: "" becomes "auto", "zh" and "En" become "auto" because the match ignores case,
        // and "ja" is returned unchanged.
        return when {
            language.isEmpty() -> "auto"
            language.equals("ZH", ignoreCase = true) -> "auto"
            language.equals("EN", ignoreCase = true) -> "auto"
            // Folds any casing of auto, such as "AUTO", into the lowercase form.
            language.equals("auto", ignoreCase = true) -> "auto"
            else -> language
        }
    }

    /**
     * 字符串的MD5十六进制摘要，用作缓存文件名
     */
    fun String.cacheFileToMD5(): String {
        // An MD5 digest is 16 bytes and each byte is written as two lowercase hex digits, so the
        // result is always 32 characters long.
        val bs = MessageDigest.getInstance("MD5").digest(this.toByteArray(Charsets.UTF_8))
        return bs.joinToString("") { "%02x".format(it) }
    }

    /**
     * Runs entirely on Dispatchers.IO. It returns the absolute path of the saved audio file, or
     * null if the request or the copy fails.
     */
    suspend fun textToSpeech(
        text: String, language: String, speakerId: String, lengthScale: Float,
    ): String? = withContext(Dispatchers.IO) {
        // 在函数开头进行语言归一化，确保所有地方使用的都是归一化后的值
        val normalizedLanguage = normalizeLanguage(language)
        
        // The normalized value goes into both the request body and the cache name, so "ZH", "EN"
        // and "" all produce the same key.
        val sttBody = STTBody(text, speakerId, lengthScale, language = normalizedLanguage)
        val externalCacheDir = GApp.getIns().externalCacheDir
        val download = File(externalCacheDir?.absolutePath + "/siAudioCache")
        // The folder must exist before createTempFile, which throws when the directory is missing.
        // Because createTempFile inserts random characters between the hash and ".mp3", identical
        // inputs still produce a new file on each call.
        if (!download.exists()) {
            download.mkdirs()
        }
        // 生成MD5缓存文件名
        val outFile = File.createTempFile(
            (text + "-" + normalizedLanguage + "-" + speakerId + "-" + lengthScale).cacheFileToMD5(), ".mp3", download
        )

        // The streams are declared outside the try block so the finally block can close them
        // whether the copy succeeds or fails.
        var inputStream: InputStream? = null
        var os: FileOutputStream? = null
        try {
            val api = ApiServiceProvider.obtainApiService()
            // 是否使用多语言语音合成
            val multiLanguage = LanguageCacheManager.isMultiLanguageTextToSpeech(normalizedLanguage)
            // The full URL is the TTS host plus the synthesize path, and the multiLanguage flag
            // for the normalized language is looked up from LanguageCacheManager.
            val responseBody: ResponseBody = api.getTextToSpeech(
                GApp.getIns().getTtsHost() + "/client/tts/synthesize",
                multiLanguage,
                sttBody
            )
            inputStream = responseBody.byteStream()
            os = FileOutputStream(outFile.absolutePath)
            val buffer = ByteArray(1024)
            var len: Int
            // Copies the body in 1024-byte chunks until read returns -1, writing only len bytes
            // each time so the last partial chunk is not padded.
            while (inputStream.read(buffer).also { len = it } != -1) {
                os.write(buffer, 0, len)
            }
            os.flush()
            os.close()
            // Reached only after the whole body has been written and flushed, so the returned path
            // points to a complete file.
            return@withContext outFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception, including network and disk errors, becomes null, so callers must
            // null-check the result rather than catch.
            return@withContext null
        } finally {
            // Runs on success and on failure; closing the file stream again after the explicit
            // close above is harmless.
            inputStream?.close()
            os?.close()
        }
    }
}
