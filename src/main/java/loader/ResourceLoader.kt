/*
 * Maps a resource ID from this app to an android.resource URI containing the numeric ID.
 */
package loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import options.LoadOptions

/**
 * Android资源ID加载器（R.drawable.xxx）
 */
class ResourceLoader : ModelLoader<Int, Uri> {

    /**
     * getResourceEntryName throws NotFoundException for an unknown ID, which becomes false; only
     * the app's own resources are checked.
     */
    fun isValidResource(@DrawableRes resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun map(model: Int, options: LoadOptions): Uri? {
        if (!isValidResource(model, options.context)) return null

        return Uri.parse("android.resource://" + options.context.packageName + "/" + model)
    }
}
