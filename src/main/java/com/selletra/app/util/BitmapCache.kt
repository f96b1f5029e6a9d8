package com.selletra.app.util

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Bitmap 内存缓存，以 Int 为键
 */
class BitmapCache {

    /**
     * Built lazily on first use, so the size reflects free heap at that moment; the limit counts
     * the bitmaps' bytes.
     */
    private val lruCache by lazy {
        object : LruCache<Int, Bitmap>(
            (Runtime.getRuntime().freeMemory() / 8).toInt()
        ) {
            override fun sizeOf(key: Int, value: Bitmap) = value.byteCount
        }
    }

    /**
     * bm为空时，从内存缓存中获取；
     * 反之存入内存缓存中
     * bm为空取不到对应数据时，会返回空
     */
    @JvmOverloads
    fun bitmap(key: Int, bm: Bitmap? = null): Bitmap? {
        // A null bm means read; a non-null bm is stored under key, replacing any earlier entry,
        // and returned unchanged.
        return if (null == bm) {
            lruCache.get(key)
        } else {
            lruCache.put(key, bm)
            bm
        }
    }

    /**
     * 清除内存缓存
     */
    fun release() {
        lruCache.evictAll()
    }

}
