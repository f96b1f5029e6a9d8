package com.selletra.app.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.adapter.BaseAdapter
import com.selletra.app.adapter.ImportAdapter
import com.selletra.app.databinding.ActivityPhotoPickerBinding
import com.selletra.app.util.FileUtil
import com.selletra.app.util.SharedPreferencesUtil
import com.selletra.app.view.widget.DocumentCreatorFromPdfDialog
import java.io.File

/**
 * Lists the PDF files in the Download folder on external storage, newest first; a tap makes a
 * document from one.
 */
class ImportActivity : BaseActivity() {

    private val binding: ActivityPhotoPickerBinding by lazy { ActivityPhotoPickerBinding.inflate(layoutInflater) }

    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than replaced.
     */
    private val mFiles = ArrayList<File>()

    override fun initView() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.root.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.toolbarTitle.text = "PDF导入"

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ImportActivity, RecyclerView.VERTICAL, false)
            adapter = ImportAdapter(mFiles).apply {
                onItemClickListener = object : BaseAdapter.OnItemClickListener {
                    override fun onItemClick(context: Context, position: Int) {
                        // position indexes mFiles, the same list and order as the adapter.
                        DocumentCreatorFromPdfDialog(this@ImportActivity, mFiles[position]).show()
                    }
                }
            }
        }

        loadFiles()
    }

    private fun loadFiles() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            mFiles.clear()
            // A null result leaves the list empty.
            FileUtil.listFiles(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), arrayOf(".pdf")
            )?.let { files ->
                mFiles.addAll(files.sortedByDescending { it.lastModified() })
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else if (!SharedPreferencesUtil.isPermissionInBlacklist(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Request code 1 is the one onRequestPermissionsResult reloads for.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request cut short, as when the screen turns while it asks, gives empty results: that is
        // a cancel, and asking again at once would be answered the same way.
        if (grantResults.isEmpty()) return
        // A refusal goes on the blacklist, so the permission is not asked for again.
        val refused = permissions.indices.associate { permissions[it] to (grantResults[it] != PackageManager.PERMISSION_GRANTED) }
        // A granted permission maps to false.
        SharedPreferencesUtil.updatePermissionsBlacklist(this, refused.toMutableMap())
        // Reloads only when nothing was refused; otherwise the list stays empty.
        if (requestCode == 1 && !refused.containsValue(true)) {
            loadFiles()
        }
    }
}
