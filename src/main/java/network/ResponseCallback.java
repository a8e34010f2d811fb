package network;

/**
 * Result callback for HttpClient requests. requestId comes back unchanged, so one instance can
 * serve many requests.
 */
public interface ResponseCallback {
    /**
     * 请求失败
     * @param code 请求status code
     * @param message 请求返回错误提示信息
     */
    void onFailed(int requestId, int code, String message);

    /**
     * 请求成功的回调
     * @param data 请求返回的数据，可用{link #JsonUtils}做转换
     */
    void onSuccess(int requestId, String data);
}
