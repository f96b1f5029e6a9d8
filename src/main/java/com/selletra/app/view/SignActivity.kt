/*
 * Shows a PDF page by page, lets the user place a stored signature or seal picture on the current
 * page, then writes the pages back over the source file and shares it. A background read renders
 * every page into bitmapCache and only afterwards gives SignAdapter its page count. signMap, keyed
 * by page index, holds the picture chosen for each page and is shared by the adapter, the picker
 * strip and save. Sending needs stored user info with an expiry still in the future; it then runs
 * save on a background job, records the change through DBUtil and passes the file to
 * FileUtil.sendToWeChat on the main thread.
 */
package com.selletra.app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selletra.app.MyApplication
import com.selletra.app.R
import com.selletra.app.adapter.BaseAdapter
import com.selletra.app.adapter.SignAdapter
import com.selletra.app.adapter.SignDetailAdapter
import com.selletra.app.data.Cover
import com.selletra.app.data.Pdf
import com.selletra.app.databinding.ActivitySignBinding
import com.selletra.app.net.data.UserInfo
import com.selletra.app.util.BitmapCache
import com.selletra.app.util.FileUtil
import com.selletra.app.util.room.dao.DBUtil

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignActivity : BaseActivity() {
    private val binding: ActivitySignBinding by lazy {
        ActivitySignBinding.inflate(layoutInflater)
    }
    private val bitmapCache: BitmapCache by lazy { BitmapCache() }
    // Slot 0 is the "add" entry; the picture paths follow it
    private val signPics: ArrayList<String?> = arrayListOf(null)
    /**
     * Page index to the covers placed on that page; the picker keeps at most one entry per page,
     * and save draws only the first.
     */
    private val signMap: MutableMap<Int, ArrayList<Cover>> = mutableMapOf()
    private val sealMap: MutableMap<Int, ArrayList<Cover>> = mutableMapOf()
    /**
     * Each job guard checks isCompleted, so a second tap while a job is still running does
     * nothing.
     */
    private var mReadJob: Job? = null
    private var mSaveJob: Job? = null
    /**
     * The launching intent must carry a Pdf under "pdf"; otherwise the first access throws.
     */
    private val mPdf: Pdf by lazy { intent.getParcelableExtra<Pdf>("pdf")!! }
    /**
     * Stays 0 until read finishes, so the page counter shows "n/0" if a page is selected before
     * then.
     */
    private var mPageCount: Int = 0
    private val mSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("app", MODE_PRIVATE)
    }

    override fun initView() {
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.toolbar.root.setNavigationOnClickListener {
            finish()
        }

        binding.toolbar.toolbarTitle.text = mPdf.showName
        binding.toolbar.toolbarOperator.run {
            text = "发送"
            visibility = View.VISIBLE
            setOnClickListener {
                // Login state is judged only by whether a UserInfo JSON string is stored under
                // this key.
                val userInfo = mSharedPreferences.getString("UserInfo", null)

                if (userInfo == null) {
                    snackbarView?.run {
                        val snackbar = Snackbar.make(this, "请先登录", Snackbar.LENGTH_SHORT)
                        snackbar.setBackgroundTint(Color.RED)
                        snackbar.setTextColor(Color.WHITE)
                        snackbar.show()
                    }

                    return@setOnClickListener
                }

                val user = Gson().fromJson(userInfo, UserInfo::class.java)
                // Expired users are sent to VipActivity instead of saving, so nothing is written
                // or shared for them.
                if (isExpired(user)) {
                    startActivity(Intent(this@SignActivity, VipActivity::class.java))
                    return@setOnClickListener
                }
                startSaveJob()
            }
        }
        // The adapter gets the same map instances that the picker fills and save reads, so edits
        // here show up in the pager after notifyItemChanged.
        binding.viewPage.adapter = SignAdapter(0, bitmapCache, signMap, sealMap)
        binding.sign.setOnClickListener {
            (binding.viewPage.adapter as SignAdapter).dragEnable(true)
            // Swiping is turned off while placing so that drags move the picture instead of
            // changing the page; the close button restores both.
            binding.viewPage.isUserInputEnabled = false

            binding.navigationBottom.visibility = View.INVISIBLE
            binding.navigationBottomDetail.visibility = View.VISIBLE
            // Removing index 1 repeatedly drops every path and keeps the null "add" slot at index
            // 0; with 4 entries, three removals leave 1.
            val size = signPics.size
            if (size > 1) {
                for (i in 1 until size) {
                    signPics.removeAt(1)
                }
            }
            val parent = File(filesDir, "sign")
            if (parent.exists() && parent.isDirectory) {
                val files = parent.listFiles()
                // Newest file first, by last-modified time descending.
                files.sortWith { o1, o2 -> o2.lastModified().compareTo(o1.lastModified()) }
                for (file in files) {
                    signPics.add(file.absolutePath)
                }
            }
            binding.navigationBottomDetailList.adapter?.notifyDataSetChanged()
        }
        binding.seal.setOnClickListener {
            (binding.viewPage.adapter as SignAdapter).dragEnable(true)
            binding.viewPage.isUserInputEnabled = false

            binding.navigationBottom.visibility = View.INVISIBLE
            binding.navigationBottomDetail.visibility = View.VISIBLE
            val size = signPics.size
            if (size > 1) {
                for (i in 1 until size) {
                    signPics.removeAt(1)
                }
            }
            // Same flow as the sign button, but the strip is filled from the seal folder, so both
            // share one list and one adapter.
            val parent = File(filesDir, "seal")
            if (parent.exists() && parent.isDirectory) {
                val files = parent.listFiles()
                files.sortWith { o1, o2 -> o2.lastModified().compareTo(o1.lastModified()) }
                for (file in files) {
                    signPics.add(file.absolutePath)
                }
            }
            binding.navigationBottomDetailList.adapter?.notifyDataSetChanged()
        }
        binding.navigationBottomDetailClose.setOnClickListener {
            (binding.viewPage.adapter as SignAdapter).dragEnable(false)
            binding.viewPage.isUserInputEnabled = true
            binding.navigationBottom.visibility = View.VISIBLE
            binding.navigationBottomDetail.visibility = View.GONE
        }
        binding.navigationBottomDetailList.run {
            layoutManager =
                LinearLayoutManager(
                    this@SignActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            val adapter = SignDetailAdapter(signPics)
            adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(context: Context, position: Int) {
                    // Position 0 is the null "add" slot, which opens AddSignActivity with request
                    // code 0 instead of placing a picture.
                    if (position == 0) {
                        startActivityForResult(
                            Intent(context, AddSignActivity::class.java),
                            0
                        )
                    } else {
                        if (signMap[binding.viewPage.currentItem] == null) {
                            signMap[binding.viewPage.currentItem] = arrayListOf()
                        }
                        // Clearing first means a new choice replaces the page's previous picture
                        // rather than stacking; (0.0, 0.0) puts it at the top-left as a fraction
                        // of page size.
                        signMap[binding.viewPage.currentItem]?.run {
                            clear()
                            val path = signPics[position]!!
                            add(Cover(path, 0.0, 0.0))
                        }
                        binding.viewPage.adapter?.notifyItemChanged(binding.viewPage.currentItem)
                    }
                }
            }
            this.adapter = adapter
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        snackbarView = binding.snackBarContainer.root

        startReadJob()
    }

    private fun startSaveJob() {
        // A null job compares unequal to false, so the first call always launches.
        if (mSaveJob?.isCompleted == false) return
        mSaveJob = GlobalScope.launch { save() }
    }

    private fun startReadJob() {
        if (mReadJob?.isCompleted == false) return
        mReadJob = GlobalScope.launch {
            read(mPdf.filePath)
        }
    }

    /**
     * Request code 0 matches the AddSignActivity launch; a returned path goes to index 1, right
     * after the "add" slot, keeping the newest-first order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> data?.run {
                        getStringExtra("path")?.run {
                            signPics.add(1, this)
                            binding.navigationBottomDetailList.adapter?.notifyItemInserted(1)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page callback is only registered while the activity is resumed.
        binding.viewPage.registerOnPageChangeCallback(mViewPagerChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.viewPage.unregisterOnPageChangeCallback(mViewPagerChangeCallback)
    }

    override fun onDestroy() {
        mReadJob?.cancel()
        mSaveJob?.cancel()
        super.onDestroy()
    }

    /**
     * Each page is rendered at its PDF page size into an ARGB_8888 bitmap and cached under its
     * zero-based index, which save later reads back by the same index.
     */
    private suspend fun read(path: String) {
        val fd =
            ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(fd)
        val size = renderer.pageCount
        if (size > 0) {
            for (j in 0 until size) {
                val page = renderer.openPage(j)
                val bitmap = Bitmap.createBitmap(
                    page.width,
                    page.height,
                    Bitmap.Config.ARGB_8888
                )
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                bitmapCache.bitmap(j, bitmap)
            }
        }
        mPageCount = renderer.pageCount
        renderer.close()

        // Adapter count and notification must change on the main thread, and only after all
        // bitmaps are cached, so the pager never binds an empty page.
        withContext(Dispatchers.Main) {
            val adapter: SignAdapter = binding.viewPage.adapter as SignAdapter
            adapter.count = mPageCount
            adapter.notifyItemRangeInserted(0, mPageCount)
            if (mPageCount > 0) {
                binding.index.text = "1/${mPageCount}"
            }
        }
    }

    /**
     * If no page has a cover, the PDF is not rewritten, but the timestamp is still updated and the
     * unchanged file is still sent.
     */
    private suspend fun save() {
        var hasCover = false
        (binding.viewPage.adapter as SignAdapter).let {
            for (i in 0 until it.count) {
                signMap[i]?.run {
                    if (this.size > 0) {
                        hasCover = true
                        return@let
                    }
                }
            }
        }
        if (hasCover) {
            val pdfDocument = PdfDocument()
            val matrix = Matrix()
            val paint =
                Paint(Paint.ANTI_ALIAS_FLAG)
            (binding.viewPage.adapter as SignAdapter).let {
                for (i in 0 until it.count) {
                    // A page with no cached bitmap gets no output page, so the written document
                    // can have fewer pages than the source.
                    bitmapCache.bitmap(i)?.run {
                        val list = signMap[i]
                        var sealed = this
                        // The picture is drawn onto a copy of the page, so the cached bitmap stays
                        // unmarked.
                        if (list != null && list.isNotEmpty()) {
                            val temp = Bitmap.createBitmap(
                                this.width,
                                this.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(temp)
                            canvas.drawBitmap(this, 0f, 0f, paint)
                            list[0].run {
                                val sign = BitmapFactory.decodeFile(this.filePath)
                                // Cover x and y are fractions of the page: x = 0.25 on a
                                // 600-pixel-wide page puts the left edge at 150.
                                canvas.drawBitmap(
                                    sign,
                                    (this.x * temp.width).toFloat(),
                                    (this.y * temp.height).toFloat(),
                                    paint
                                )
                            }
                            sealed = temp
                        }
                        // Each output page keeps the bitmap's pixel size and is numbered from 1.
                        val pageInfo =
                            PdfDocument.PageInfo.Builder(sealed.width, sealed.height, i + 1)
                                .create()
                        val page = pdfDocument.startPage(pageInfo)
                        page.canvas.drawBitmap(sealed, matrix, paint)
                        pdfDocument.finishPage(page)
                    }
                }
            }

            try {
                // The new document overwrites the file it was read from, at the same path.
                FileOutputStream(mPdf.filePath).use { pdfDocument.writeTo(it) }
                pdfDocument.close()
            } catch (e: Exception) {
                // A failed write is shown; the file is then neither marked as changed nor sent.
                pdfDocument.close()
                withContext(Dispatchers.Main) {
                    snackbarView?.run {
                        val snackbar = Snackbar.make(this, R.string.document_save_error, Snackbar.LENGTH_SHORT)
                        snackbar.setBackgroundTint(Color.RED)
                        snackbar.setTextColor(Color.WHITE)
                        snackbar.show()
                    }
                }
                return
            }
        }
        myApplication.run {
            // The modification time is stored only once the write has succeeded or no rewrite was
            // needed.
            mPdf.lastModifyTime = System.currentTimeMillis()
            DBUtil.updatePDF(this, mPdf)
        }
        withContext(Dispatchers.Main) {
            FileUtil.sendToWeChat(
                this@SignActivity,
                File(mPdf.filePath),
                mPdf.showName + ".pdf"
            )
        }
    }

    /**
     * Any parse failure, such as a missing or malformed expireTime, yields 0L and therefore counts
     * as expired.
     */
    private fun isExpired(user: UserInfo): Boolean {
        val expireTime = try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            simpleDateFormat.parse(user.expireTime)!!.time
        } catch (ignore: Exception) {
            0L
        }
        // An expiry equal to the current millisecond also counts as expired.
        return expireTime <= System.currentTimeMillis()
    }

    private val mViewPagerChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first page reads "1/N".
                binding.index.text = "${position + 1}/$mPageCount"
            }
        }
    }
}
