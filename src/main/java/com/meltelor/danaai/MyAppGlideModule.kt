package com.meltelor.danaai

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.annotation.GlideModule

/**
 * Keeps Glide's disk cache in a glide-cache folder under the app cache directory, capped at 50 MB.
 */
@GlideModule
class MyAppGlideModule : AppGlideModule(){
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheDir = context.cacheDir.absolutePath
        val diskCacheFolderName = "glide-cache"
        // 1024 * 1024 * 50 = 52,428,800 bytes, which fits in an Int before toLong.
        val diskCacheSizeBytes = 1024 * 1024 * 50 //50 MB
        builder .setDiskCache(DiskLruCacheFactory(diskCacheDir, diskCacheFolderName, diskCacheSizeBytes.toLong()))
    }
}
