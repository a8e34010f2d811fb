/*
 * Singleton wrapper around OkHttp that sends GET, POST, PUT, DELETE, upload and download requests
 * asynchronously and reports results through the callback interfaces in this package. init must
 * run first: it creates two shared, mutable client builders, a general one with 30-second timeouts
 * and a logging interceptor, and a stream one with 60-second timeouts, both on one 10 MiB disk
 * cache. Every request builds a fresh OkHttpClient from one of these builders, so timeout changes
 * made through setClientTimeout or resetBuilder apply only to requests started afterwards. Plain
 * requests funnel through enqueueCall and return the body as a string, stream requests hand over
 * the open body, and downloads write to disk and post success or error to the Android main thread,
 * while progress and all other callbacks run on OkHttp's worker thread.
 */
package network;

import android.content.Context;

import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import config.DebugFlags;
import app.util3.SslConfig;
import app.util4.MmkvUtil;

public final class HttpClient {
    //application/json 这里记得最后一个参数传String类型,eg. String test = "{\"param1\":\"param1\",\"param2\":\"param2\"}";
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType markdownType = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Held in a volatile field so the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    public static volatile HttpClient instance = null;

    /**
     * Builder for ordinary requests: 30-second timeouts, the shared cache and a logging
     * interceptor. enqueueCall builds a new client from it for every call, so changes to it affect
     * later calls only.
     */
    public OkHttpClient.Builder builder;
    /**
     * Builder for downloads, uploads and streamed responses: 60-second timeouts, the same cache
     * and no logging interceptor, so no logger reads these bodies before the caller does.
     */
    public OkHttpClient.Builder streamBuilder;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件
     *
     * @param url      文件下载地址
     * @param path     文件保存文件夹
     * @param filename 文件名称
     * @param callback 文件下载结果回调
     */
    public void downloadFile(String url, final String path, final String filename, Map<String, String> header, final StringCallback callback) {
        // Headers are copied except Content-Type, and unlike buildRequest a null value is passed
        // through unchanged rather than replaced.
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> item : header.entrySet()) {
                if (!"Content-Type".equals(item.getKey())) {
                    builder.addHeader(item.getKey(), item.getValue());
                }
            }
        }
        // The call runs on the stream client, so it uses the 60-second timeouts and writes nothing
        // to the debug log; the callbacks below run on an OkHttp worker thread.
        streamBuilder.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure, whether timeout, DNS or refused connection, is reported
                // as 408, posted to the main thread through postError.
                dispatchError(HttpClient.this, callback, 408);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response never reaches the try-with-resources below, so it is closed
                // here to free the connection, and its HTTP status becomes the error code.
                if (!response.isSuccessful()) {
                    response.close();
                    dispatchError(HttpClient.this, callback, response.code());
                    return;
                }
                // An existing file with this name is overwritten; if the folder does not exist,
                // opening the stream throws FileNotFoundException, which the catch below reports
                // as 800.
                File file = new File(path, filename);
                try (Response r = response; FileOutputStream fos = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, which selects the
                    // step-counting branch in the loop.
                    long total = response.body().contentLength();
                    InputStream is = response.body().byteStream();
                    long bytesWritten = 0;
                    long lastStepBytes = 0;
                    int len;
                    byte[] buf = new byte[1024];
                    int progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        bytesWritten += len;
                        if (total > 0) {
                            // Multiplying before dividing keeps integer precision: with total
                            // 2,000,000, after 500,000 bytes this gives 500,000 × 100 / 2,000,000
                            // = 25. The callback runs after every read, on the worker thread,
                            // often repeating the same value.
                            progress = (int) (bytesWritten * 100 / total);
                            callback.onProgressChange(progress);
                        } else {
                            // Without a known length, progress is a step counter rather than a
                            // percentage: it rises by one each time more than 524,288 bytes have
                            // arrived since the last step, so a 3,000,000-byte body yields about 5
                            // steps and a large body can pass 100.
                            if (bytesWritten > lastStepBytes + 1024 * 512) {
                                progress++;
                                callback.onProgressChange(progress);
                                lastStepBytes = bytesWritten;
                            }
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // Success is posted only after the whole body has been written and flushed;
                    // the callback receives the file's absolute path on the main thread.
                    dispatchSuccess(HttpClient.this, callback, file.getAbsolutePath());
                } catch (IOException e) {
                    // Any IOException while opening, reading or writing is reported as 800, after
                    // any progress already sent; the partly written file stays on disk.
                    dispatchError(HttpClient.this, callback, 800);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the builder with only URL and headers set, so the caller picks the method; left
     * unchanged it builds a GET.
     */
    public final Request.Builder buildRequest(String url, Map<String, String> headerMap) {
        Request.Builder fBuilder = new Request.Builder().url(url);
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String value = entry.getValue();
                // null值的请求头以空字符串代替
                if (value == null) {
                    value = "";
                }
                fBuilder.addHeader(entry.getKey(), value);
            }
        }
        
        return fBuilder;
    }

    /**
     * Same flow as downloadFile, except that fileSize is used as the total when the server sends
     * no content length.
     */
    public void downloadAPKFile(String url, final String path, final String filename, long fileSize, Map<String, String> header, final StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> item : header.entrySet()) {
                if (!"Content-Type".equals(item.getKey())) {
                    builder.addHeader(item.getKey(), item.getValue());
                }
            }
        }
        streamBuilder.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatchError(HttpClient.this, callback, 408);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    dispatchError(HttpClient.this, callback, response.code());
                    return;
                }
                File file = new File(path, filename);
                try (Response r = response; FileOutputStream fos = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    // Example: with no Content-Length and fileSize 4,000,000, progress after
                    // 1,000,000 bytes is 25. If fileSize is also 0 or negative, the step-counting
                    // branch is used instead.
                    if (total == -1) {
                        total = fileSize;
                    }
                    InputStream is = response.body().byteStream();
                    long bytesWritten = 0;
                    long lastStepBytes = 0;
                    int len;
                    byte[] buf = new byte[1024];
                    int progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        bytesWritten += len;
                        if (total > 0) {
                            // If fileSize is smaller than the real body, the value passes 100:
                            // fileSize 1,000,000 with 1,200,000 bytes received gives 120.
                            progress = (int) (bytesWritten * 100 / total);
                            callback.onProgressChange(progress);
                        } else {
                            if (bytesWritten > lastStepBytes + 1024 * 512) {
                                progress++;
                                callback.onProgressChange(progress);
                                lastStepBytes = bytesWritten;
                            }
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    dispatchSuccess(HttpClient.this, callback, file.getAbsolutePath());

                } catch (IOException e) {
                    dispatchError(HttpClient.this, callback, 800);
                    e.printStackTrace();
                }
            }
        });
    }

    public OkHttpClient.Builder getBuilder() {
        return builder;
    }

    public OkHttpClient.Builder getStreamBuilder() {
        return streamBuilder;
    }

    /**
     * Must run before any request method, since both builders are only assigned here and every
     * method dereferences one of them. Calling it again replaces both builders, discarding
     * timeouts set through setClientTimeout.
     */
    public void init(Context app) {
        File cacheDir = app.getCacheDir();
        // One 10 MiB cache in the app's cache directory is shared by both builders, and so by
        // every client they produce.
        Cache cache = new Cache(cacheDir.getAbsoluteFile(), 10 * 1024 * 1024);
        builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                //Ssl兼容性配置
                .connectionSpecs(SslConfig.getConnectionSpecs())
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
                .cache(cache);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //设置拦截器的级别 这里是body所有信息
        if (DebugFlags.DEBUG) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        //设置拦截器
        builder.addInterceptor(logging);
        // Repeats the TLS settings from SslConfig but doubles the timeouts and adds no logger.
        streamBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionSpecs(SslConfig.getConnectionSpecs())
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
                .cache(cache);
    }

    /**
     * GET with query parameters and no extra headers.
     */
    public void requestByGet(String url, Map<String, String> params, final ResponseCallback callback, final int requestId) {
        requestByGet(url, params, null, callback, requestId);
    }

    /**
     * If HttpUrl.parse cannot read url it returns null, so newBuilder throws a
     * NullPointerException on the calling thread and no request is sent.
     */
    public void requestByGet(String url, Map<String, String> params, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        // Build URL with query parameters
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // Each pair is percent-encoded and appended after any query already present: a url ending
        // in ?lang=en with q mapped to "a b" ends in ?lang=en&q=a%20b. A null params map leaves
        // the URL unchanged.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        HttpUrl finalUrl = urlBuilder.build();
        
        // Build request with headers
        Request request = buildRequestForUrl(finalUrl, header).build();
        // Sent through enqueueCall, so the result arrives as a string on the OkHttp worker thread.
        enqueueCall(request, callback, requestId);
    }

    /**
     * url is appended to baseUrl exactly as given, so any separating slash must come from one of
     * them; when StringUtils.isEmpty reports url empty, baseUrl is used alone.
     */
    public void requestByGet(String baseUrl, String url, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        Request request = StringUtils.isEmpty(url) ? buildRequest(baseUrl, header).build() : buildRequest(baseUrl + url, header).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * On success the open response stream is handed to the callback and the response is not closed
     * here, so the callback owns the stream and must read and close it to release the connection.
     */
    public void requestByGetForStream(String baseUrl, String url, Map<String, String> header, final StreamCallback callback, final int requestId) {
        Request request = StringUtils.isEmpty(url) ? buildRequest(baseUrl, header).build() : buildRequest(baseUrl + url, header).build();
        streamBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // As in every method here, any IOException is reported as code 408 with the
                    // exception's message.
                    callback.onFailed(requestId, 408, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    if (callback != null) {
                        callback.onSuccess(requestId, inputStream);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(requestId, response.code(), response.message());
                    }
                    // Error responses are closed after the callback, since no stream was handed
                    // over.
                    response.close();
                }
            }
        });
    }

    /**
     * Unlike the GET overload, params is iterated without a null check, so it must be non-null; an
     * empty map sends the URL as given.
     */
    public void requestByGetForStream(String url, Map<String, String> params, Map<String, String> header, final StreamCallback callback, final int requestId) {
        // Add query parameters to URL
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl finalUrl = urlBuilder.build();
        
        // Connection: keep-alive is added before the caller's headers, so a caller-supplied
        // Connection header becomes a second value rather than a replacement.
        Request.Builder requestBuilder = new Request.Builder()
                .url(finalUrl)
                .addHeader("Connection", "keep-alive");

        // Add headers
        if (header != null) {
            for (Map.Entry<String, String> item : header.entrySet()) {
                requestBuilder.addHeader(item.getKey(), item.getValue());
            }
        }

        Request request = requestBuilder.build();
        streamBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(requestId, 408, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    if (callback != null) {
                        callback.onSuccess(requestId, inputStream);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(requestId, response.code(), response.message());
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * 执行POST请求，提交表单数据
     *
     * @param url      请求URL
     * @param params   请求参数。以map的形式封装
     * @param callback 请求结果回调
     */
    public void requestByPost(String url, Map<String, String> params, final ResponseCallback callback, final int requestId) {
        // Form POST without extra headers; delegates to the overload below.
        requestByPost(url, params, null, callback, requestId);
    }

    /**
     * params must be non-null; FormBody encodes the pairs as application/x-www-form-urlencoded
     * before the request goes through enqueueCall.
     */
    public void requestByPost(String url, Map<String, String> params, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            formBuilder.add(item.getKey(), item.getValue());
        }
        //构建表单
        RequestBody requestBody = formBuilder.build();
        Request request = buildRequest(url, header).post(requestBody).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * 执行POST请求，提交Obj数据
     *
     * @param url      请求URL
     * @param Obj      请求参数
     * @param callback 请求结果回调
     */
    public void requestByPostObj(String url, Object Obj, final ResponseCallback callback, final int requestId) {
        // Obj has static type Object here, so this binds to the Object overload and even a String
        // argument is serialized by JsonUtils.toString rather than sent verbatim.
        requestByPostObj(url, Obj, null, callback, requestId);
    }

    /**
     * The string is sent unchanged as an application/json body, so the caller supplies already
     * serialized JSON.
     */
    public void requestByPostObjStr(String url, String Obj, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        RequestBody body = RequestBody.create(Obj, jsonType);
        Request request = buildRequest(url, header).post(body).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * Reads a successful response line by line on the stream client and calls onSuccess once per
     * non-empty line, then once more with an end marker; unlike the other stream methods, callback
     * must be non-null.
     */
    public void requestByPostStreamCall(String url, String Obj, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        RequestBody body = RequestBody.create(Obj, jsonType);
        Request.Builder requestBuilder = buildRequest(url, header).post(body);
        streamBuilder.build().newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(requestId, 408, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                        String line;
                        // Each line is delivered on the worker thread as soon as readLine returns
                        // it, so the caller sees partial results before the body ends; lines
                        // StringUtils.isEmpty reports as empty are skipped.
                        while ((line = reader.readLine()) != null) {
                            if (!StringUtils.isEmpty(line)) {
                                callback.onSuccess(requestId, line);
                            }
                        }
                        // After the last line, a map with isFinal set to true is serialized
                        // through JsonUtils and sent through the same onSuccess, so callers must
                        // tell this marker apart from data lines.
                        Map<String, Object> finalChunk = new HashMap<>();
                        finalChunk.put("isFinal", true);
                        callback.onSuccess(requestId, JsonUtils.toString(finalChunk));
                        reader.close();

                    } catch (IOException e) {
                        // A read failure mid-stream is reported with the response's own 2xx code
                        // and message, after some lines may already have been delivered, and no
                        // end marker follows.
                        callback.onFailed(requestId, response.code(), response.message());
                        e.printStackTrace();
                        response.close();
                    }
                } else {
                    callback.onFailed(requestId, response.code(), response.message());
                    response.close();
                }
            }
        });
    }

    public void requestStreamByPost(String url, Object Obj, Map<String, String> header, final StreamCallback callback, final int requestId) {
        // Obj is serialized through JsonUtils.toString and posted on the stream client; as with
        // requestByGetForStream, the callback receives and owns the open body.
        RequestBody body = RequestBody.create(JsonUtils.toString(Obj), jsonType);
        Request.Builder fBuilder = buildRequest(url, header);
        Request request = fBuilder.post(body).build();
        streamBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(requestId, 408, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();

                    if (callback != null) {
                        callback.onSuccess(requestId, inputStream);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(requestId, response.code(), response.message());
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * 执行POST请求，提交Obj数据
     *
     * @param url      请求URL
     * @param Obj      请求参数
     * @param callback 请求结果回调
     */
    public void requestByPostObj(String url, Object Obj, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        // Serializes Obj through JsonUtils.toString and sends it as JSON through enqueueCall; a
        // null header map adds no headers.
        RequestBody body = RequestBody.create(JsonUtils.toString(Obj), jsonType);
        Request request = buildRequest(url, header).post(body).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * Chosen over the Object overload when the argument's static type is String; the string is
     * sent unchanged.
     */
    public void requestByPostObj(String url, String Obj, Map<String, String> header, final ResponseCallback callback, final int requestId) {
        RequestBody body = RequestBody.create(Obj, jsonType);
        Request request = buildRequest(url, header).post(body).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * PUT with data sent unchanged as a JSON body through enqueueCall.
     */
    public void requestByPut(String url, String data, Map<String, String> headerMap, final ResponseCallback callback, final int requestId) {
        RequestBody body = RequestBody.create(data, jsonType);
        Request request = buildRequest(url, headerMap).put(body).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * 携带文件上传
     *
     * @param url         请求URL
     * @param params      请求参数。以map的形式封装
     * @param files       文件参数，可传一个或传多个key，一个key仅支持后台一个文件，key要与POST表单字段保持一致
     * @param headerParam 请求头
     * @param callback    请求结果回调
     */
    public void uploadFile(String url, Map<String, String> params, Map<String, File> files, Map<String, String> headerParam, final UploadCallback callback) {
        // Text fields from params are added first, then one file part per entry in files.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //拼装对象
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBody.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        //传入文件参数，可以传入一个或多个参数对文件
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // Entries with a null File are skipped; each part uses the map key as the field
                // name and the file's own name as the filename.
                if (entry.getValue() != null) {
                    multipartBody.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.Companion.create(entry.getValue(), MediaType.parse("multipart/form-data")));
                }
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);

        // The Cookie value is read from MmkvUtil storage and added before the caller's headers, so
        // a Cookie entry in headerParam adds a second Cookie header instead of replacing it.
        requestBuilder.addHeader("Cookie", MmkvUtil.INSTANCE.get("setCookie", "", "bridge_file_cookie"));

        //设置请求头
        if (headerParam != null) {
            for (Map.Entry<String, String> entry : headerParam.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Sent on the stream client with no progress reporting; the callback is called without a
        // null check on the worker thread.
        Request request = requestBuilder.post(multipartBody.build()).build();
        streamBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(408, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the error branch needs
                    // an explicit close.
                    String data = response.body().string();
                    callback.onSuccess(data);
                } else {
                    callback.onError(response.code(), response.message());
                    response.close();
                }
            }
        });
    }

    public void uploadSingleFile(String url, File file, Map<String, String> headerMap, final UploadCallback callback) {
        // The file is streamed by ProgressRequestBody, which reports percentage steps while OkHttp
        // writes the body.
        ProgressRequestBody body = new ProgressRequestBody(file);
        // Progress is forwarded directly on the thread writing the request, not posted to the main
        // thread as download results are.
        body.setOnProgressListener((pos) -> dispatchProgress(callback, pos));
        Request.Builder builder = new Request.Builder().url(url);
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.post(body).build();
        streamBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(408, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    callback.onSuccess(data);
                } else {
                    callback.onError(response.code(), response.message());
                    response.close();
                }
            }
        });

    }

    /**
     * 默认DELETE请求
     */
    public void requestByDelete(String url, String jsonParam, Map<String, String> headerMap, final ResponseCallback callback, final int requestId) {
        // DELETE with jsonParam sent as a JSON body through enqueueCall.
        RequestBody requestBody = RequestBody.create(jsonParam, jsonType);
        Request request = buildRequest(url, headerMap).delete(requestBody).build();
        enqueueCall(request, callback, requestId);
    }

    /**
     * 设置请求超时
     *
     * @param time     时间长度
     * @param timeUnit 时间单位
     */
    public void setClientTimeout(Long time, TimeUnit timeUnit) {
        // Both builders are changed in place, so every request started afterwards, of either kind,
        // uses these timeouts until resetBuilder or init runs; calls already enqueued keep the
        // client they were built with.
        builder.connectTimeout(time, timeUnit).readTimeout(time, timeUnit).writeTimeout(time, timeUnit);
        streamBuilder.connectTimeout(time, timeUnit).readTimeout(time, timeUnit).writeTimeout(time, timeUnit);
    }

    /**
     * 重置请求超时时间
     */
    public void resetBuilder() {
        // Restores the same 30-second and 60-second values that init sets.
        builder.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
        streamBuilder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * Wraps the value in a one-item Observable observed on the Android main thread, so
     * StringCallback.onSuccess runs there although the download finished on a worker thread.
     */
    public final void postSuccess(final StringCallback callback, final String data) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(data);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Throwable {
                callback.onSuccess(data);
            }
        });

    }

    /**
     * Same main-thread hop as postSuccess, here for StringCallback.onError with the given code.
     */
    public final void postError(final StringCallback callback, final int errorCode) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                emitter.onNext(errorCode);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Throwable {
                callback.onError(errorCode);
            }
        });

    }

    /**
     * Static helpers called from the anonymous OkHttp callbacks; success and error go through the
     * client's main-thread posting.
     */
    public static void dispatchSuccess(HttpClient client, final StringCallback callback, String path) {
        client.postSuccess(callback, path);
    }

    /**
     * Unlike the other two helpers, progress is not posted: the callback runs on the current
     * thread.
     */
    public static void dispatchProgress(UploadCallback callback, int progress) {
        callback.onProgressChange(progress);
    }

    public static void dispatchError(HttpClient client, final StringCallback callback, int code) {
        client.postError(callback, code);
    }

    /**
     * Shared path for every non-stream request: the client comes from builder, so the 30-second
     * timeouts and the logger apply, and the response is turned into a string for ResponseCallback
     * on the worker thread.
     */
    public final void enqueueCall(Request request, final ResponseCallback callback, final int requestId) {
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(requestId, 408, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String data;
                        // If the body has no content type, toString throws, and the catch below
                        // reports onFailed with the response's 2xx code.
                        String type = response.body().contentType().toString();
                        // A prefix match, so parameters such as ; charset=utf-8 after the type do
                        // not affect the choice.
                        if (type.startsWith("application/json") ||
                                type.startsWith("text/x-markdown") ||
                                type.startsWith("application/xml") ||
                                type.startsWith("text/html") ||
                                type.startsWith("text/xml") ||
                                type.startsWith("text/json") ||
                                type.startsWith("text/plain")) {
                            data = response.body().string();
                        } else {
                            // Any other type, for example image/png, is read fully into memory and
                            // returned as Base64 without line breaks, converted through
                            // DensityUtil.bytes2String.
                            data = DensityUtil.bytes2String(android.util.Base64.encode(response.body().bytes(), android.util.Base64.NO_WRAP));
                        }
                        if (callback != null) {
                            callback.onSuccess(requestId, data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(requestId, response.code(), response.message());
                        }
                    }

                } else {
                    if (callback != null) {
                        // HTTP/2 responses carry no reason phrase, so message is empty and the
                        // error text is taken from the body instead.
                        if (!response.message().equals("")) {
                            callback.onFailed(requestId, response.code(), response.message());
                            response.close();
                        } else {
                            try {
                                String data = response.body().string();
                                // Example: status 500 with body {"message":"quota"} gives
                                // onFailed(id, 500, "quota"); a JSON body without a message field
                                // gives an empty message, and a non-JSON body gives the fixed
                                // fallback text.
                                JSONObject object = new JSONObject(data);
                                String errorMessage = object.optString("message");
                                callback.onFailed(requestId, response.code(), errorMessage);
                            } catch (JSONException | IOException ignored) {
                                callback.onFailed(requestId, response.code(), "服务器错误");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same header handling as buildRequest but takes an already built HttpUrl, so the query
     * parameters added by requestByGet stay as encoded.
     */
    public final Request.Builder buildRequestForUrl(HttpUrl httpUrl, Map<String, String> headerMap) {
        Request.Builder fBuilder = new Request.Builder().url(httpUrl);
        
        // Add headers from headerMap
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String value = entry.getValue();
                // null值的请求头以空字符串代替
                if (value == null) {
                    value = "";
                }
                fBuilder.addHeader(entry.getKey(), value);
            }
        }
        
        return fBuilder;
    }
}
