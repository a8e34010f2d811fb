/*
 * Maps a base name plus skin type to a resource id by building "skin_<suffix>_<base>" and looking
 * it up by name at runtime. For example, suffix "dark" with base "bg" looks up skin_dark_bg.
 * Results are cached per resource type in 100-entry LRU caches, and each lookup locks only its own
 * cache. Misses (id 0) are logged and cached too, so a missing name is only looked up again after
 * eviction.
 */
package skin

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.LruCache
import androidx.appcompat.content.res.AppCompatResources
import app.theme.SkinType

/**
 * 皮肤资源解析器
 * 提供基于皮肤类型的资源 ID 解析，支持缓存优化
 */
object SkinResResolver {
    // LRU 缓存，避免重复解析资源 ID
    private val colorCache = LruCache<String, Int>(100)
    /**
     * Separate caches are needed because the same key string is used for color, drawable and
     * mipmap lookups.
     */
    private val mipmapCache = LruCache<String, Int>(100)
    private val drawableCache = LruCache<String, Int>(100)

    /**
     * 根据皮肤枚举类型获取带后缀的颜色资源 ID
     *
     * @param context 上下文
     * @param baseName 基础颜色名称
     * @param skinType 皮肤枚举类型
     * @return 解析后的颜色资源 ID
     */
    fun getColorResId(context: Context, baseName: String, skinType: SkinType): Int {
        val key = "skin_${skinType.suffix}_$baseName"
        // The lock makes the get-then-put pair atomic, so concurrent callers cannot both resolve
        // the same key.
        return synchronized(colorCache) {
            colorCache.get(key) ?: run {
                // getIdentifier returns 0 when no resource matches. The cache key omits
                // packageName, so cached ids assume one package.
                val resId = context.resources.getIdentifier(key, "color", context.packageName)
                if (resId == 0) {
                    Log.w("SkinResResolver", "Color not found: $key")
                }
                // Caching 0 means a later call returns 0 without logging again.
                colorCache.put(key, resId)
                resId
            }
        }
    }

    /**
     * 根据皮肤枚举类型获取带后缀的Drawable资源ID
     *
     * @param context 上下文
     * @param baseName 基础图片名称（不含后缀）
     * @param skinType 皮肤枚举类型
     * @return 解析后的Drawable资源ID
     */
    fun getDrawableResId(context: Context, baseName: String, skinType: SkinType): Int {
        val key = "skin_${skinType.suffix}_$baseName"
        return synchronized(drawableCache) {
            drawableCache.get(key) ?: run {
                val resId = context.resources.getIdentifier(key, "drawable", context.packageName)
                if (resId == 0) {
                    Log.w("SkinResResolver", "Drawable not found: $key")
                }
                drawableCache.put(key, resId)
                resId
            }
        }
    }

    /**
     * 根据皮肤枚举类型获取带后缀的Drawable对象
     *
     * @param context 上下文
     * @param baseName 基础图片名称（不含后缀）
     * @param skinType 皮肤枚举类型
     * @return 解析后的Drawable对象，如果资源不存在返回null
     */
    fun getDrawable(context: Context, baseName: String, skinType: SkinType): Drawable? {
        val key = "skin_${skinType.suffix}_$baseName"
        // Shares drawableCache with getDrawableResId, so either method fills the id for the other.
        // The lock stays held while the Drawable is created.
        return synchronized(drawableCache) {
            val resId = drawableCache.get(key) ?: run {
                val id = context.resources.getIdentifier(key, "drawable", context.packageName)
                if (id == 0) {
                    Log.w("SkinResResolver", "Drawable resource not found: $key")
                }
                drawableCache.put(key, id)
                id
            }
            // A cached or fresh 0 gives null instead of a lookup that would fail.
            if (resId != 0) {
                AppCompatResources.getDrawable(context, resId)
            } else {
                null
            }
        }
    }

    /**
     * 根据皮肤枚举类型获取带后缀的 mipmap图片资源 ID
     *
     * @param context 上下文
     * @param baseName 基础图片名称（不含后缀）
     * @param skinType 皮肤枚举类型
     * @return 解析后的资源ID
     */
    fun getMipmapResId(context: Context, baseName: String, skinType: SkinType): Int {
        val key = "skin_${skinType.suffix}_$baseName"
        // Same pattern as colors, but resolved against the mipmap resource type.
        return synchronized(mipmapCache) {
            mipmapCache.get(key) ?: run {
                val resId = context.resources.getIdentifier(key, "mipmap", context.packageName)
                if (resId == 0) {
                    Log.w("SkinResResolver", "mipmap not found: $key")
                }
                mipmapCache.put(key, resId)
                resId
            }
        }
    }
}
