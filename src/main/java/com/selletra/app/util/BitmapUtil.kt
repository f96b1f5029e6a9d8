package com.selletra.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlin.math.ceil

object BitmapUtil {

    //***************************************** Base64 *********************************************//
    /**
     * 将Bitmap转为基于base64编码的图片字符串数据
     */
    fun toBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // JPEG has no alpha channel, so transparent pixels do not survive the round trip; quality
        // 100 keeps the largest output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 将base64字符串解析转码成Bitmap格式
     *
     * @param base64 base64编码的图片数据
     * @return bitmap，字符串为空时返回空
     */
    fun parseBitmap(base64: String): Bitmap? {
        // An empty string returns null; a malformed non-empty string lets Base64.decode throw
        // IllegalArgumentException.
        if (base64.isEmpty()) {
            return null
        }
        val byteArray = Base64.decode(base64, Base64.DEFAULT)
        // Returns null when the decoded bytes are not an image format BitmapFactory can read.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     * 将Bitmap对象保存到本地文件
     */
    fun toFile(bitmap: Bitmap, filePath: String) {
        // Always writes JPEG whatever the file extension.
        FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }


    /**************************************** bitmap ******************************************/
    const val PICTURE_MAX_SIZE = 1000

    //按EXIF方向旋转并压缩图片
    fun compress(filePath: String, maxW: Int, maxH: Int): Bitmap {
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, option)
        val exif = ExifInterface(filePath)
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
        // Only the three pure rotations are handled; mirrored orientations and a missing tag (-1)
        // give no rotation.
        val rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90.0f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180.0f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270.0f
            else -> 0f
        }
        // Sizing happens before rotation, so for 90 or 270 degrees maxW and maxH limit the image's
        // stored sides, not its displayed ones.
        return compress(filePath, rotate, maxW, maxH)
    }

    /**
     * 图片压缩-采样压缩，并按角度旋转
     */
    fun compress(
        filePath: String,
        rotate: Float,
        maxW: Int,
        maxH: Int
    ): Bitmap {
        //First decode with inJustDecodeBounds=true to check dimensions
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, option)

        //Calculate inSampleSize
        //Raw height and width of image
        var sampleSize = 1
        if (option.outWidth > maxW) {
            // Rounds up so the result never exceeds the limit, for example 4000 / 1000 gives 4 and
            // 4100 / 1000 gives 5.
            sampleSize = ceil(1.0 * option.outWidth / maxW).toInt()
        }
        if (option.outHeight > maxH) {
            val needSampleSize = ceil(1.0 * option.outHeight / maxH).toInt()
            // The larger of the two ratios wins, so both sides fit.
            if (needSampleSize > sampleSize) {
                sampleSize = needSampleSize
            }
        }
        // The decoder rounds a sample size down to a power of two, so it is rounded up to one here:
        // 5 becomes 8.
        option.inSampleSize = Integer.highestOneBit(sampleSize).let { if (it < sampleSize) it * 2 else it }

        //Decode bitmap with inSampleSize set
        option.inJustDecodeBounds = false
        // Null if the file cannot be decoded; in that case the non-null return type makes the call
        // fail.
        var bitmap = BitmapFactory.decodeFile(filePath, option)

        if (rotate != 0f) {
            val w = bitmap.width
            val h = bitmap.height
            val matrix = Matrix()
            matrix.setRotate(rotate)
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
            // The source is recycled only after createBitmap has produced the rotated copy from
            // it.
            if (!bitmap.isRecycled) bitmap.recycle()
            bitmap = rotated
        }

        return bitmap
    }

}
