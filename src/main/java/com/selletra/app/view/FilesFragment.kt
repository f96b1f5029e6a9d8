/*
 * Shows the stored PDF documents in a list, opens one for signing on tap, sends one through
 * FileUtil.sendToWeChat, offers a multi-select mode on long press, and starts the import screens
 * from the list's header buttons. Rows come from the database through getData on a coroutine, into
 * PdfViewModel, whose observer copies them into mDataList, the same list the FilesAdapter holds.
 * startJob keeps loads from overlapping, and mLastTableStatus carries over between runs so that
 * later runs reload only when the table status moved on. Scroll and layout listeners show a float
 * view here and an import button in the host activity once the header scrolls away.
 */
package com.selletra.app.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selletra.app.adapter.BaseAdapter
import com.selletra.app.adapter.FilesAdapter
import com.selletra.app.data.Pdf
import com.selletra.app.data.TableStatus
import com.selletra.app.databinding.ActivityMainBinding
import com.selletra.app.databinding.FragmentFilesBinding
import com.selletra.app.net.data.UserInfo
import com.selletra.app.util.BitmapCache
import com.selletra.app.util.DimenUtil
import com.selletra.app.util.FileUtil
import com.selletra.app.util.SharedPreferencesUtil
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.viewmodel.PdfViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilesFragment : BaseFragment() {

    /** Read from the hosting activity each time, so a re-created activity gives its own views. */
    private val mainBinding: ActivityMainBinding get() = (baseActivity as MainActivity).binding

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentFilesBinding? = null
    /**
     * The running load, if any. startJob launches a new one only when there is none or the last
     * one has completed, so the calls from onViewCreated, init and onResume in quick succession
     * share one load.
     */
    private var mJob: Job? = null

    private fun startJob() {
        if (mJob == null || mJob!!.isCompleted) {
            // GlobalScope is not bound to this fragment's lifecycle, so onDestroyView cancels mJob
            // itself.
            mJob = GlobalScope.launch {
                getData()
            }
        }
    }

    private val binding get() = _binding!!
    /**
     * The table status seen by the last load. While it is null, the next getData loads the full
     * list without comparing.
     */
    private var mLastTableStatus: TableStatus? = null

    /**
     * The adapter reads this list object directly, so it is refilled in place and every change is
     * followed by a notify call. Click listeners get positions that index it directly, with
     * negative values for the header. The item decoration and selectAll use raw adapter positions,
     * where data starts at 2.
     */
    val mDataList = ArrayList<Pdf>()
    /**
     * Shared with the adapter, and released both when a changed table forces a reload and in
     * onDestroyView.
     */
    private val mBitmapCache = BitmapCache()
    private val mSharedPreferences: SharedPreferences by lazy { baseActivity.getSharedPreferences("app", Context.MODE_PRIVATE) }

    /**
     * Scoped to this fragment through the application-wide AndroidViewModelFactory, and created on
     * first use.
     */
    private val mPdfViewModel: PdfViewModel by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(baseActivity.sysApplication)
        ViewModelProvider(this, factory)[PdfViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        // Each emission replaces the whole contents and rebinds every row. clear plus addAll keeps
        // the same list object the adapter holds.
        mPdfViewModel.pdfList.observe(this) {
            mDataList.clear()
            mDataList.addAll(it)
            binding.list.adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.list.also {
            it.layoutManager =
                LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)

            val adapter = FilesAdapter(mDataList, mBitmapCache)
            adapter.addHeaderAndTopView()

            adapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(context: Context, position: Int) {
                    if (position < 0) {
                        // 这个时候点击的是头部，不处理
                        return
                    }
                    if (!adapter.isEditMode) {
                        // 不是多选模式才能打开编辑
                        startActivity(
                            Intent(context, SignActivity::class.java)
                                .putExtra("pdf", mDataList[position])
                        )
                    }
                }
            }

            adapter.onItemLongClickListener = object : BaseAdapter.OnItemLongClickListener {
                override fun onItemLongClick(context: Context, position: Int): Boolean {
                    if (position < 0) {
                        return false
                    }

                    // The first long press enters edit mode, showing the cancel, count and
                    // select-all controls in place of the default title. Later long presses only
                    // return true to consume the event.
                    val adapter = binding.list.adapter as FilesAdapter
                    if (!adapter.isEditMode) {
                        binding.floatView.visibility = View.VISIBLE
                        binding.defaultTitle.visibility = View.GONE
                        binding.cancel.visibility = View.VISIBLE
                        binding.selectedCountTitle.visibility = View.VISIBLE
                        binding.selectAll.visibility = View.VISIBLE
                        adapter.isEditMode = true
                        adapter.notifyDataSetChanged()
                    }
                    return true
                }

            }

            adapter.onSendClickListener = object : FilesAdapter.OnSendClickListener {
                override fun onSend(position: Int) {
                    // With no saved UserInfo, a red snackbar asks for login, and nothing is shown
                    // if the activity has no snackbarView. With an expired account the VIP screen
                    // opens. Otherwise the file is sent under showName plus ".pdf", so "Contract"
                    // goes out as "Contract.pdf".
                    val userInfoJson = mSharedPreferences.getString("UserInfo", null)
                    if (userInfoJson == null) {
                        // 没有保存信息，提示先登录
                        baseActivity.snackbarView?.let { snackbar ->
                            Snackbar.make(snackbar, "请先登录", Snackbar.LENGTH_SHORT).also {
                                it.setBackgroundTint(Color.RED)
                                it.setTextColor(Color.WHITE)
                                it.show()
                            }
                        }
                    } else {
                        val userInfo: UserInfo =
                            Gson().fromJson(userInfoJson, UserInfo::class.java)
                        if (isExpired(userInfo)) {
                            startActivity(Intent(baseActivity, VipActivity::class.java))
                        } else {
                            FileUtil.sendToWeChat(
                                baseActivity,
                                File(mDataList[position].filePath),
                                mDataList[position].showName + ".pdf"
                            )
                        }
                    }
                }
            }

            adapter.onHeaderButtonsClickListener = object :
                FilesAdapter.OnHeaderButtonsClickListener {
                override fun onCameraImportButtonClick(view: View) {
                    startActivity(Intent(view.context, CameraActivity::class.java))
                }

                override fun onGalleryImportButtonClick(view: View) {
                    startActivity(Intent(view.context, PhotoPickerActivity::class.java))
                }

                override fun onPdfImportButtonClick(view: View) {
                    startActivity(Intent(view.context, ImportActivity::class.java))
                }

                // Seal import reuses the photo picker, with isCreatePdf set to false.
                override fun onSealImportButtonClick(view: View) {
                    startActivity(Intent(view.context, PhotoPickerActivity::class.java).apply {
                        putExtra("isCreatePdf", false)
                    })
                }
            }
            it.adapter = adapter
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Positions 0 and 1 get no offsets, and so does NO_POSITION (-1). Position 2,
                    // the first data row, gets 20dp left and right only. From position 3 on a 6dp
                    // top gap is added, so the spacing falls only between data rows.
                    val itemPosition = parent.getChildAdapterPosition(view)

                    if (itemPosition <= 1) {
                        // 顶部和subTitle 不需要分割线
                    } else {
                        outRect.left = DimenUtil.dp2px(view.context, 20)
                        outRect.right = DimenUtil.dp2px(view.context, 20)

                        if (itemPosition <= 2) {
                            // 第一个数据 不需要顶部 分割线
                        } else {
                            outRect.top = DimenUtil.dp2px(view.context, 6)
                        }
                    }
                }
            })

            // Runs the same check as the scroll listener, so a reload or relayout with no scroll
            // also updates the float view. firstVisible above 0 means the first row is off screen.
            // An empty list returns -1, which hides both views.
            it.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                val manager = (v as RecyclerView).layoutManager as LinearLayoutManager
                val firstVisible = manager.findFirstVisibleItemPosition()

                if (firstVisible > 0) {
                    binding.floatView.visibility = View.VISIBLE
                    mainBinding.mainNavigationImport.visibility = View.VISIBLE
                } else {
                    binding.floatView.visibility = View.GONE
                    mainBinding.mainNavigationImport.visibility = View.GONE
                }
            }

            // Covers scrolling by the user; the visibility rule matches the layout listener above.
            it.setOnScrollChangeListener { v, _, _, _, _ ->
                val manager = (v as RecyclerView).layoutManager as LinearLayoutManager
                val firstVisible = manager.findFirstVisibleItemPosition()

                if (firstVisible > 0) {
                    binding.floatView.visibility = View.VISIBLE
                    mainBinding.mainNavigationImport.visibility = View.VISIBLE
                } else {
                    binding.floatView.visibility = View.GONE
                    mainBinding.mainNavigationImport.visibility = View.GONE
                }
            }
        }

        // Leaves edit mode and unchecks every row. Clearing the flags after notifyDataSetChanged
        // still shows them unchecked, because rebinding happens on the next layout pass, after
        // this handler returns.
        binding.cancel.setOnClickListener {
            binding.defaultTitle.visibility = View.VISIBLE
            binding.cancel.visibility = View.GONE
            binding.selectedCountTitle.visibility = View.GONE
            binding.selectAll.visibility = View.GONE

            val adapter = binding.list.adapter as FilesAdapter
            adapter.isEditMode = false
            adapter.notifyDataSetChanged()

            for (data in mDataList) {
                data.isChecked = false
            }

        }
        binding.selectAll.setOnClickListener {
            for (data in mDataList) {
                data.isChecked = true
            }
            // Starts at adapter position 2, the first data row, and spans every item. For 5 PDFs
            // that is positions 2 to 6.
            binding.list.adapter?.notifyItemRangeChanged(2, mDataList.size)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init may call startJob again, but the mJob guard skips it while this load is still
        // running.
        startJob()
        init()
    }

    /**
     * Coming back from making or signing a document checks the table status again, so the list
     * reloads when it changed.
     */
    override fun onResume() {
        super.onResume()
        startJob()
    }

    private fun init() {
        Log.d(TAG, "init: ")
        // Granted loads the list. Denied and not blacklisted asks with request code 1, which
        // onRequestPermissionsResult handles. Blacklisted does nothing, so a refused permission is
        // not asked for again.
        if (ContextCompat.checkSelfPermission(
                baseActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startJob()
        } else {
            if (!SharedPreferencesUtil.isPermissionInBlacklist(
                    baseActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1
                )
            }
        }
    }

    private fun isExpired(userInfo: UserInfo): Boolean {
        // Stays 0 if expireTime fails to parse or parses to null, so a missing or malformed time
        // counts as expired.
        var timeStamp: Long = 0

        try {
            val time = userInfo.expireTime
            // Parsed in the device's default time zone, with the pattern "yyyy-MM-dd HH:mm:ss".
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val date = sdf.parse(time)

            if (date != null) {
                timeStamp = date.time
            }
        } catch (_: Exception) {

        }

        // An expiry equal to the current millisecond also counts as expired.
        return timeStamp <= System.currentTimeMillis()
    }

    /**
     * Runs on a GlobalScope worker thread, so the database reads stay off the main thread and only
     * the list changes are switched to Main. On the first run mLastTableStatus is null, so the list
     * always loads; after that it reloads only when the latest table status has a strictly newer
     * createTime than the one last seen.
     */
    private suspend fun getData() {
        val lastTableStatus = DBUtil.getLastTableStatus(application)
        Log.d(TAG, "getData: lastTableStatus=$lastTableStatus")
        Log.d(TAG, "getData: mLastTableStatus=$mLastTableStatus")

        if (mLastTableStatus == null) {
            val pdfList = DBUtil.getAllPDF(application)
            withContext(Dispatchers.Main) {
                mPdfViewModel.updateData(pdfList)
            }
        } else {
            if (mLastTableStatus != null && lastTableStatus != null) {
                // Only a strictly newer createTime reloads. A stored 100 against a latest 100
                // keeps the list, while 105 reloads it.
                if (lastTableStatus.createTime > mLastTableStatus!!.createTime) {
                    // 查询新的数据并刷新
                    val pdfList = DBUtil.getAllPDF(application)
                    // The list and the cache the adapter reads are cleared on Main; the observer in
                    // initData refills the list once updateData posts the new one.
                    withContext(Dispatchers.Main) {
                        mDataList.clear()
                        mBitmapCache.release()
                        mPdfViewModel.updateData(pdfList)
                    }
                }
            }
        }

        // Set on the worker thread after the Main work ends. If the table has no status row, this
        // stores null, so the next run reloads the full list unconditionally.
        mLastTableStatus = lastTableStatus
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request cut short, as when the screen turns while it asks, gives empty results: that is
        // a cancel, and asking again at once would be answered the same way.
        if (grantResults.isEmpty()) return
        // Each result is saved to the blacklist, with denied as true and granted as false. The
        // loop stops at the first denial, so a denial skips both the reload and any later results.
        var permissionIndex = 0
        for (grantResult in grantResults) {
            SharedPreferencesUtil.updatePermissionsBlacklist(
                baseActivity,
                permissions[permissionIndex++],
                grantResult != PackageManager.PERMISSION_GRANTED
            )
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Code 1 runs init again, which now finds the permission granted and starts the load.
        when (requestCode) {
            1 -> {
                // 读取sd卡
                init()
            }
        }
    }

    override fun onDestroyView() {
        // Frees the cached bitmaps and stops a pending load before the view and its binding go
        // away.
        mBitmapCache.release()
        mJob?.cancel()
        super.onDestroyView()
        _binding = null
    }
}
