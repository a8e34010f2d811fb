package action

/**
 * The "action" values of the handleStreamData bridge command; each names the ProxyBridge method
 * that answers it.
 */
enum class StreamAction(val eventName: String) {
    PROXY_GET_REQUEST("proxyGetRequest"),
    PROXY_GET_REQUEST_STREAM("proxyGetRequestForStream"),
    PROXY_POST_REQUEST("proxyPostRequest"),
    PROXY_POST_REQUEST_STEAM("proxyPostRequestSteamCall"),
    PROXY_POST_REQUEST_FORM("proxyPostRequestForm"),
    PROXY_PUT_REQUEST("proxyPutRequest"),
    PROXY_DELETE_REQUEST("proxyDeleteRequest"),
    PROXY_UPLOAD_REQUEST("proxyUploadRequest"),
    PROXY_UPLOAD_BASE64_REQUEST("proxyUploadBase64Request"),
    PROXY_DOWNLOAD_REQUEST("proxyDownloadRequest"),
    START_ASR_RECORD("startAsrRecord"),
}
