package loader

import android.content.ContentResolver
import android.net.Uri
import options.LoadOptions

/**
 * Android 资源URI加载器（android.resource://协议）
 */
class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {
    fun isValidUri(uri: Uri): Boolean {
        val isAndroidResource = uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        if (!isAndroidResource) return false

        // 进一步验证路径的有效性
        val authority = uri.authority
        if (authority == null || authority.isBlank()) return false

        // 资源URI的典型格式应该是这样的：android.resource://包名/资源类型/资源名称 或 android.resource://包名/资源ID
        // 检查路径段的数量
        val segments = uri.pathSegments
        if (segments.size != 2) return false // 在这里我们假设资源URI应该有两个路径段，例如[resources type][resource name]


        return true
    }

    /**
     * Returns null for URIs that fail isValidUri but throws when the type and name resolve to no
     * resource, where getIdentifier returns 0.
     */
    override fun map(uri: Uri, options: LoadOptions): Uri? {
        if (!isValidUri(uri)) return null

        val packageName = uri.authority ?: ""
        val res = options.context
            .packageManager.getResourcesForApplication(packageName)

        val pathSegments = uri.pathSegments
        val resId = res.getIdentifier(
            pathSegments[1],
            pathSegments[0],
            packageName
        )
        if (resId != 0) {
            return Uri.parse("android.resource://$packageName/$resId")
        } else {
            throw IllegalStateException("Invalid android.resource URI: $uri")
        }
    }
}
