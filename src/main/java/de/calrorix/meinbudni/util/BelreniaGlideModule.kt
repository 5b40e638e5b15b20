/*
 * Sets Glide's app-wide caches: a fixed disk cache in the app's internal cache directory, plus a
 * memory cache and bitmap pool sized by Glide's MemorySizeCalculator for the device. @GlideModule
 * lets Glide's annotation processor find this module.
 */
package de.calrorix.meinbudni.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BelreniaGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 30 = 31,457,280 bytes, well within Int range before the toLong conversion.
        val diskCacheSizeBytes = 1024 * 1024 * 30 // 30 MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes.toLong()))
        // No options are set on the builder, so Glide's default screen-based and memory-based
        // sizing applies.
        val calc = MemorySizeCalculator.Builder(context)
            .build()
        val memoryCacheSizeBytes = calc.memoryCacheSize
        val bitmapPoolSizeBytes = calc.bitmapPoolSize
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeBytes.toLong()))
    }

    companion object
}
