/*
 * Reports whether shared external storage is mounted and its root directory can be written, and
 * returns false otherwise.
 */
package com.selletra.app.util.camera2

import android.os.Environment
import java.io.File

object FileUtils {
    fun storageAvailable(): Boolean {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED){
            val file = File(Environment.getExternalStorageDirectory().getAbsolutePath())
            file.canWrite()
        } else{
            false
        }
    }
}
