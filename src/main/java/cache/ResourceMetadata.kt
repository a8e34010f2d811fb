package cache

import androidx.annotation.DrawableRes

/**
 * 资源元数据。
 *
 * @param packageName 应用包名。
 * @param resId 图片资源 ID。
 * @param density 设备屏幕密度。
 */
internal class ResourceMetadata(
    val packageName: String,
    @DrawableRes val resId: Int,
    val density: Int,
) : Snapshot.Metadata()
