package de.calrorix.meinbudni.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.j_2
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.cache.f_2
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BelreniaGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheSizeBytes = 1024 * 1024 * 30 // 30 MB
        builder.setDiskCache(f_2(context, diskCacheSizeBytes.toLong()))
        val calc = MemorySizeCalculator.Builder(context)
            .build()
        val memoryCacheSizeBytes = calc.d()
        val bitmapPoolSizeBytes = calc.b()
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
        builder.b(j_2(bitmapPoolSizeBytes))
    }

    companion object
}
