package network;

/**
 * Every method here runs on an OkHttp worker thread, not the main thread.
 */
public interface UploadCallback {
    /**
     * 文件上传成功的回调
     * @param data  服务器返回json数据
     */
    void onSuccess(String data);

    /**
     * 文件上传的进度回调
     * @param progress  上传进度数值
     */
    void onProgressChange(int progress);

    /**
     * 文件上传失败的回调
     * @param status  错误码
     */
    void onError(int status, String message);
}
