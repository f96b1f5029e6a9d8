/*
 * Imports a chosen PDF as a new document. On OK it copies the file into app storage, renders the
 * first page into a thumbnail, and saves a Pdf record with that thumbnail as Base64. It then
 * closes the dialog, opens SignActivity with the record and finishes the host activity. The work
 * runs in one coroutine held in mJob: startJob ignores taps while that coroutine runs, and onStop
 * cancels it. On failure the copy is deleted and a red snackbar is shown.
 */
package com.selletra.app.view.widget

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.data.Pdf
import com.selletra.app.databinding.DialogDocumentCreatorBinding
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.FileUtil
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.view.BaseActivity
import com.selletra.app.view.SignActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentCreatorFromPdfDialog(private val activity: BaseActivity, private val file: File) :
    Dialog(activity, R.style.document_creator) {

    /**
     * Inflated on first use in show(); createDocument later reads the name field from the
     * background coroutine.
     */
    private val binding by lazy {
        DialogDocumentCreatorBinding.inflate(layoutInflater)
    }

    /**
     * Null before the first OK tap; once a job completes, for example after a failed import, a new
     * tap can start another.
     */
    private var mJob: Job? = null

    /**
     * Returns early while an earlier job is unfinished, so repeated taps on OK start only one
     * import.
     */
    private fun startJob() {
        mJob?.let {
            if (!it.isCompleted) {
                return
            }
        }
        // GlobalScope runs the work on the default dispatcher and does not tie it to the dialog,
        // so onStop cancels it by hand.
        mJob = GlobalScope.launch {
            createDocument()
        }
    }


    /**
     * The content view is set after super.show(), and the listeners are attached again each time
     * show is called.
     */
    override fun show() {
        setCanceledOnTouchOutside(false)
        super.show()
        setContentView(binding.root)
        // The hint is the file name without its extension, for example "report.pdf" gives
        // "report"; a name with no dot is the hint as it is.
        binding.documentName.hint = file.name.substringBeforeLast(".")
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.ok.setOnClickListener {
            startJob()
        }
    }

    override fun onStop() {
        mJob?.cancel()
        super.onStop()
    }

    /**
     * The steps run in order: copy, choose the name, render the thumbnail, insert the record, then
     * switch to the main thread for navigation.
     */
    private suspend fun createDocument() {
        Log.d("======", "createDocument: ")
        // Named once the copy is made, so that a failed import can delete it.
        var pdfFile: File? = null
        try {
            // The directory sits in the app's private files directory; mkdir creates only this one
            // level.
            val pdfDirectory = File(activity.filesDir, "pdf")
            if (!pdfDirectory.exists()) {
                pdfDirectory.mkdir()
            }
            pdfFile = File(pdfDirectory, "${System.currentTimeMillis()}.pdf")
            FileUtil.copy(file, pdfFile)
            // An empty field falls back to the hint, which is the source file's name without its
            // extension.
            val documentName = if (TextUtils.isEmpty(binding.documentName.text)) {
                binding.documentName.hint.toString()
            } else {
                binding.documentName.text.toString()
            }
            // The renderer reads the private copy, not the file the user picked.
            val parcelFileDescriptor: ParcelFileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            var pdfRenderer = PdfRenderer(parcelFileDescriptor)
            // Page 0 is drawn into a fixed 100×100 bitmap; with a null clip and a null matrix, the
            // page is scaled to fill the whole bitmap.
            val bitmap = if (pdfRenderer.pageCount > 0) {
                val page = pdfRenderer.openPage(0)
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                bitmap
            } else {
                // A PDF with no pages gets the launcher icon as its thumbnail.
                BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
            }
            pdfRenderer.close()
            // One timestamp fills the first, fourth and fifth constructor arguments.
            val now = System.currentTimeMillis()
            Log.d("======", "createDocument: ${bitmap.width}, ${bitmap.height}")
            Log.d("======", "createDocument: ${BitmapUtil.toBase64(bitmap)}")
            Log.d("======", "createDocument: ${BitmapUtil.toBase64(bitmap).length}")
            val pdf = Pdf(
                now,
                documentName,
                pdfFile.absolutePath,
                now,
                now,
                BitmapUtil.toBase64(bitmap)
            )
            // The insert runs on the coroutine's background thread, before any UI change.
            DBUtil.insertPDF(activity.myApplication, pdf)
            // The dialog is dismissed, SignActivity is started with the record under "pdf", and
            // then the host activity finishes.
            withContext(Dispatchers.Main) {
                dismiss()
                context.startActivity(Intent(context, SignActivity::class.java).apply {
                    putExtra("pdf", pdf)
                })
                activity.finish()
            }
        } catch (e: CancellationException) {
            // The dialog stopped, after a success or not: nothing to show.
            throw e
        } catch (e: Exception) {
            // A damaged PDF or a failed copy is shown in the dialog, and the copy is deleted.
            pdfFile?.delete()
            // The snackbar must be made on the main thread; it has a red background and white
            // text.
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root, R.string.document_create_error, Snackbar.LENGTH_SHORT)
                    .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
                    .show()
            }
        }
    }

    companion object {

        private const val PICTURE_MAX_SIZE = 1000

    }

}
