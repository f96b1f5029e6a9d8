/*
 * Shows a list of photo paths in a three-column grid whose adapter reports the picked positions
 * and any attempt to pick past the limit. The toolbar button maps the picked positions back to
 * paths and passes them to onPicked. Subclasses override onPicked along with the limit and the
 * button text; the default copies each photo and opens the sorting screen.
 */
package com.selletra.app.view

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.adapter.PhotoPickerDetailAdapter
import com.selletra.app.databinding.ActivityPhotoPickerBinding
import com.selletra.app.util.BitmapUtil
import java.io.File

/**
 * One album's photos ("photos", "title") in a grid: up to 9 are picked, numbered in pick order,
 * and next copies them into filesDir, as the camera saves its photos, for PhotoSortActivity.
 */
open class PhotoPickerDetailActivity : BaseActivity() {

    private val binding: ActivityPhotoPickerBinding by lazy {
        ActivityPhotoPickerBinding.inflate(layoutInflater)
    }

    @Suppress("UNCHECKED_CAST")
    private val mPhotos: ArrayList<String> by lazy { intent.getSerializableExtra("photos") as ArrayList<String> }

    /**
     * Adapter positions in pick order, as the adapter reports them.
     */
    private var mSelected: ArrayList<Int> = arrayListOf()

    /**
     * This is read in initView, so a subclass override already holds its value by then and sets
     * both the adapter's limit and the counter text.
     */
    protected open val maxSelect = 9

    protected open val operatorText = "下一步"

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
        binding.toolbar.toolbarTitle.text = intent.getStringExtra("title")
        binding.toolbar.toolbarOperator.apply {
            visibility = View.VISIBLE
            text = operatorText
            setOnClickListener {
                if (mSelected.isEmpty()) {
                    showError(R.string.photo_count_empty_error)
                } else {
                    // Positions become paths in pick order, e.g. picks at 4 and then 1 give
                    // [mPhotos[4], mPhotos[1]].
                    onPicked(mSelected.map { mPhotos[it] })
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@PhotoPickerDetailActivity, 3)
            adapter = PhotoPickerDetailAdapter(mPhotos, maxSelect).apply {
                onCheckChangeListener = object : PhotoPickerDetailAdapter.OnCheckChangeListener {
                    override fun onCheckChanged(selected: ArrayList<Int>) {
                        mSelected = selected
                        // For example, with the default limit and 3 photos picked, the button
                        // reads operatorText followed by (3/9).
                        binding.toolbar.toolbarOperator.text = "$operatorText(${selected.size}/$maxSelect)"
                    }

                    override fun onOutOfRange() {
                        showError(R.string.photo_count_out_of_range_error)
                    }
                }
            }
        }
    }

    /**
     * Copies the picks, in pick order, into filesDir and opens PhotoSortActivity with the copies.
     */
    protected open fun onPicked(photos: List<String>) {
        val copies = ArrayList<String>()
        photos.forEachIndexed { index, path ->
            val bitmap = BitmapUtil.compress(path, BitmapUtil.PICTURE_MAX_SIZE, BitmapUtil.PICTURE_MAX_SIZE)
            // The index keeps names distinct when several photos are copied in the same
            // millisecond, e.g. T_0.jpg and T_1.jpg.
            val copy = File(filesDir, "${System.currentTimeMillis()}_$index.jpg")
            BitmapUtil.toFile(bitmap, copy.absolutePath)
            copies.add(copy.absolutePath)
        }
        startActivity(Intent(this, PhotoSortActivity::class.java).putStringArrayListExtra("photos", copies))
        // Because this activity finishes here, backing out of the sorting screen does not return
        // to this picker.
        finish()
    }

    private fun showError(message: Int) {
        Snackbar.make(binding.snackBarContainer.root, message, Snackbar.LENGTH_SHORT)
            .also { it.setBackgroundTint(Color.RED);it.setTextColor(Color.WHITE) }
            .show()
    }
}
