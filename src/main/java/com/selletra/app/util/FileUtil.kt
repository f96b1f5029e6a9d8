/*
 * Copies files and streams, filters directory listings by extension, appends log text and shares a
 * PDF to WeChat. sendToWeChat is the main path: it deletes every .pdf in the cache directory,
 * copies the file there under the display name through cacheFile and copy, then starts a send
 * intent for it. The cache directory is shared, so any .pdf that other code left there is removed
 * on each share.
 */
package com.selletra.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.selletra.app.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.util.Locale

object FileUtil {

    private const val TAG = "FileUtil"

    /*********************************************  拷贝  ***********************************************/
    fun copy(originFile: File, destFile: File) {
        Log.d(
            "======",
            "copy: originFile=${originFile.absolutePath}[${File(originFile.absolutePath).exists()}]"
        )
        Log.d("======", "copy: destFile=${destFile.absolutePath}")
        // A missing source returns quietly and creates no destination.
        if (!originFile.exists()) {
            return
        }
        val destDir = destFile.parentFile
        if (null != destDir && !destDir.exists()) {
            destDir.mkdirs()
        }
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        val originChannel = FileInputStream(originFile).channel
        // FileOutputStream without append truncates an existing destination, so its old content is
        // replaced.
        val outChannel = FileOutputStream(destFile).channel
        // A single transferTo call may move fewer bytes than asked, so it repeats until all are moved.
        var position = 0L
        while (position < originChannel.size()) {
            position += originChannel.transferTo(position, originChannel.size() - position, outChannel)
        }
        outChannel.close()
        originChannel.close()
    }


    /**
     * Reads 4 KB chunks until read returns no bytes, then closes both streams, including the one
     * the caller passed in.
     */
    fun copy(originStream: InputStream, destFile: File) {
        val destDir = destFile.parentFile
        if (null != destDir && !destDir.exists()) {
            destDir.mkdirs()
        }
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        val bytes = ByteArray(1024 * 4)
        var len: Int
        val outputStream = FileOutputStream(destFile)
        while (true) {
            len = originStream.read(bytes)
            if (len > 0) {
                outputStream.write(bytes, 0, len)
            } else {
                break
            }
        }
        outputStream.close()
        originStream.close()
    }


    /**
     * Returns null when dir is missing. Otherwise it keeps files whose last extension, with the
     * dot included and lowercased, is in suffixArray; for example, Report.PDF gives .pdf. Names
     * without a dot, or ending in one, are skipped, so entries in suffixArray must be lowercase
     * with a leading dot.
     */
    fun listFiles(dir: File, suffixArray: Array<String>): Array<File>? {
        if (dir.exists()) {
            return dir.listFiles { file ->
                if (file.isFile && file.name.contains(".") && !file.name.endsWith(".")) {
                    val suffix =
                        file.name.substring(file.name.lastIndexOf(".")).lowercase(Locale.getDefault())
                    return@listFiles suffixArray.contains(suffix)
                }
                return@listFiles false
            }
        }
        return null
    }

    /*********************************************  日志记录  ***********************************************/
    fun saveLog(file: File, content: String) {
        // Creates missing parents and the file; the writer appends UTF-8 text and adds no newline,
        // so callers supply their own separators.
        if (!file.exists() || !file.isFile) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }

        //true 表示将数据追加到文件末尾写入
        val writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, true), "utf-8"))
        writer.write(content)
        writer.close()
    }


    /*********************************************  缓存文件  ***********************************************/
    fun cacheFile(context: Context, originFile: File, destFileName: String): File {
        Log.d("======", "cacheFile: ${context.cacheDir.length()}")
        // destFile is returned even if the copy or the rename failed, so callers must check
        // exists.
        val destFile = File(context.cacheDir, destFileName)
        val cacheFile = File(context.cacheDir, originFile.name)
        FileUtil.copy(originFile, cacheFile)
        if (cacheFile.exists()) {
            //重命名
            cacheFile.renameTo(destFile)
        }
        return destFile
    }


    /*****************************************   发送到...   *****************************************/

    fun sendToWeChat(context: Context, file: File, showName: String) {
        Log.d(TAG, "sendToWeChat: ${file.absolutePath} [$showName]")
        val cacheDir = context.cacheDir
        // 清除缓存中的pdf文件
        val cacheFiles = listFiles(cacheDir, arrayOf(".pdf"))
        cacheFiles?.let {
            for (cacheFile in it) {
                cacheFile.delete()
            }
        }
        //复制到缓存
        val destFile = cacheFile(context, file, showName)
        // This check catches both a missing source and a failed rename.
        if (!destFile.exists()) {
            AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("${destFile.absolutePath}文件找不到")
                .setCancelable(false)
                .setPositiveButton("关闭", null)
                .show()
            return
        }

        //分享到微信
        val intent = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, "com.selletra.app.fileprovider", destFile)
            )
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destFile))
        }
        intent.type = "application/pdf"
        // The assignment replaces any earlier flags before the read grant is added, and that grant
        // lets the receiving app open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")

        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.share_pdf)
            )
        )
    }


}
