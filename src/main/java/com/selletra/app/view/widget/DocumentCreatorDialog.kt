/*
 * Lets the user name a scan and turns the given photo paths into a PDF in the app's files
 * directory. Pressing OK starts one background job. That job draws each existing photo file on its
 * own page, writes the file and saves a Pdf record through DBUtil. It then opens SignActivity with
 * that record and finishes the host activity. A press while the job runs is ignored, and onStop
 * cancels the job.
 */
package com.selletra.app.view.widget

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.text.TextUtils
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.data.Pdf
import com.selletra.app.databinding.DialogDocumentCreatorBinding
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.TimeUtil
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.view.BaseActivity
import com.selletra.app.view.SignActivity
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentCreatorDialog(val activity: BaseActivity, private val photos: ArrayList<String>) :
    Dialog(activity, R.style.document_creator) {

    private val binding: DialogDocumentCreatorBinding by lazy {
        DialogDocumentCreatorBinding.inflate(layoutInflater)
    }

    /**
     * This is null until the first OK press. It is replaced only after the previous job has
     * completed, whether it succeeded, failed or was cancelled.
     */
    private var mJob: Job? = null

    companion object {
        private const val PICTURE_MAX_SIZE = 1000
    }

    /**
     * Runs createDocument on GlobalScope, which uses the default background dispatcher. While mJob
     * is still active the press returns early, so repeated taps cannot write two PDFs at once.
     */
    private fun startJob() {
        Log.d("======", "startJob: 1")
        mJob?.let {
            if (!it.isCompleted) {
                Log.d("======", "startJob: 4")
                return
            }
        }
        Log.d("======", "startJob: 2")
        mJob = GlobalScope.launch {
            Log.d("======", "startJob: 3")
            createDocument()

        }
    }

    override fun show() {
        setCanceledOnTouchOutside(false)
        super.show()
        setContentView(binding.root)
        // The hint is a fixed prefix plus today's date. createDocument uses it as the name when
        // the field is left empty.
        binding.documentName.hint = "扫描" + TimeUtil.output("yyyy-MM-dd")

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.ok.setOnClickListener {

            Log.d("======", "setOnClickListener: 1")
            val name = binding.documentName.text
            Log.d("======", "setOnClickListener: 2")
            // An empty name falls back to the hint; whitespace-only names are ignored
            if (name.isEmpty() or !name.isBlank()) {
                Log.d("======", "setOnClickListener: 3")
                startJob()
            }
        }
    }

    override fun onStop() {
        // Cancellation only takes effect at the withContext calls in createDocument, because the
        // PDF work before them does not suspend.
        mJob?.cancel()

        super.onStop()

    }

    private suspend fun createDocument() {
        Log.d("======", "createDocument: 1")
        val pdfDocument = PdfDocument()
        val matrix = Matrix()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        Log.d("======", "createDocument: 2")
        // Paths that are missing or are not regular files are skipped. The page number is index +
        // 1, so if the first path is skipped, the next page is numbered 2.
        photos.forEachIndexed { index, path ->
            Log.d("======", "createDocument: $path")
            val file = File(path)
            if (file.exists() && file.isFile) {
                val bitmap =
                    BitmapUtil.compress(path, PICTURE_MAX_SIZE, PICTURE_MAX_SIZE)
                val width = bitmap.width
                val height = bitmap.height
                val page = pdfDocument.startPage(
                    PdfDocument.PageInfo.Builder(
                        width,
                        height,
                        index + 1
                    ).create()
                )
                val canvas = page.canvas
                canvas.drawBitmap(
                    bitmap,
                    matrix,
                    paint
                )
                pdfDocument.finishPage(page)


            }
        }
        Log.d("======", "createDocument: 3")
        // With no usable photo there is nothing to save. The dialog and the host activity are
        // closed on the main thread without writing a file or a database record.
        if (pdfDocument.pages.size == 0) {
            Log.d("======", "createDocument: 4")
            pdfDocument.close()
            withContext(Dispatchers.Main) {
                this@DocumentCreatorDialog.dismiss()
                activity.finish()
            }
            return
        }
        try {
            Log.d("======", "createDocument: 5")

            val pdfDirectory = File(activity.filesDir, "pdf").apply {
                if (!exists()) {
                    mkdir()
                }
            }
            val fileName = "${System.currentTimeMillis()}.pdf"
            val pdfFile =
                File(pdfDirectory, fileName)
            Log.d("======", "createDocument: ${pdfFile.absolutePath}")

            FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
            pdfDocument.close()
            val documentName = if (TextUtils.isEmpty(binding.documentName.text)) {
                binding.documentName.hint.toString()
            } else {
                binding.documentName.text.toString()
            }
            val timestamp = System.currentTimeMillis()
            // The same timestamp fills the first, fourth and fifth arguments. The last argument is
            // a Base64 thumbnail of the first listed photo, compressed with a 100 by 100 bound.
            val pdf = Pdf(
                timestamp,
                documentName,
                pdfFile.absolutePath,
                timestamp,
                timestamp,
                BitmapUtil.toBase64(BitmapUtil.compress(photos[0], 100, 100))
            )
            DBUtil.insertPDF(activity.myApplication, pdf)
            Log.d("======", "createDocument: 6")

            withContext(Dispatchers.Main) {
                Log.d("======", "createDocument: 7")
                this@DocumentCreatorDialog.dismiss()
                // The host activity finishes after it launches SignActivity with the Pdf as an
                // extra, so back navigation does not return to it.
                context.startActivity(Intent(context, SignActivity::class.java).apply {
                    putExtra("pdf", pdf)
                })
                activity.finish()
            }
        } catch (e: CancellationException) {
            // The dialog stopped, after a success or not: nothing to show.
            throw e
        } catch (e: Exception) {
            Log.d("======", "createDocument: ${e.message}")
            // A failed write or insert is shown in the dialog.
            pdfDocument.close()
            // The Snackbar is built on the main thread because this coroutine runs in the
            // background. The dialog stays open, and OK works again because mJob has completed by
            // then.
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root, R.string.document_create_error, Snackbar.LENGTH_SHORT)
                    .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
                    .show()
            }
        }
    }
}
