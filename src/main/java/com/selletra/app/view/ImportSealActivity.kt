package com.selletra.app.view

import com.selletra.app.util.BitmapUtil
import java.io.File

/**
 * An album opened in seal mode: one photo is chosen and saved, compressed as the camera does,
 * into filesDir/seal, where SignActivity's seal bar lists it.
 */
class ImportSealActivity : PhotoPickerDetailActivity() {

    /**
     * With one pick allowed, photos[0] is the only photo; the base class never passes an empty
     * list.
     */
    override val maxSelect = 1

    override val operatorText = "保存"

    override fun onPicked(photos: List<String>) {
        val bitmap = BitmapUtil.compress(photos[0], BitmapUtil.PICTURE_MAX_SIZE, BitmapUtil.PICTURE_MAX_SIZE)
        val seal = File(File(filesDir, "seal").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
        BitmapUtil.toFile(bitmap, seal.absolutePath)
        // No result is set; the seal bar finds the file by listing filesDir/seal.
        finish()
    }
}
