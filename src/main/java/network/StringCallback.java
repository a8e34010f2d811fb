package network;

/**
 * onSuccess and onError run on the main thread; onProgressChange runs on the network thread.
 */
public interface StringCallback {
    /**
     *文件下载成功的回调
     * @param data  下载文件的绝对路径名
     */
    void onSuccess(String data);
    /**
     * 文件下载的进度回调
     * @param progress  下载进度数值
     */
    void onProgressChange(int progress);
    /**
     * 文件下载失败的回调
     * @param code  错误码
     */
    void onError(int code);
}
