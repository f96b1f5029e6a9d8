/*
 * Lets the user crop or restore each page of a set of image files, then passes the pages to the
 * document dialog. mPhotos keeps the paths passed in as the originals, and mPhotosTmp is a copy of
 * equal size and order that the pager shows and that edits rewrite by the current page index. The
 * edit tab starts uCrop, and onActivityResult puts the cropped file's path into mPhotosTmp and
 * redraws that page. The restore tab copies the original path back. Leaving by the toolbar arrow
 * or back deletes the files at the original paths.
 */
package com.selletra.app.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.selletra.app.R
import com.selletra.app.adapter.PhotoEditAdapter
import com.selletra.app.databinding.ActivityPhotoEditBinding
import com.selletra.app.view.widget.DocumentCreatorDialog
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File

class PhotoEditActivity : BaseActivity() {

    private val binding: ActivityPhotoEditBinding by lazy { ActivityPhotoEditBinding.inflate(layoutInflater) }

    /**
     * The "photos" extra is required, and the !! throws if it is absent. Index i here must match
     * index i in mPhotosTmp, because the restore tab compares the two lists by position.
     */
    private val mPhotos: ArrayList<String> by lazy { intent.getStringArrayListExtra("photos")!! }

    /**
     * The adapter and the dialog both get this same list object, so writing into it in place shows
     * in both.
     */
    private val mPhotosTmp: ArrayList<String> = arrayListOf()

    override fun initView() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.root.setNavigationOnClickListener {
            // Deletes each original file, then empties the list.
            mPhotos.onEach { File(it).delete() }.clear()
            finish()
        }

        binding.toolbar.toolbarTitle.text = "图片编辑"
        binding.toolbar.toolbarOperator.apply {
            visibility = View.VISIBLE
            text = "生成文档"
            setOnClickListener {
                // The dialog gets the pages on show, so a cropped page goes into the document.
                DocumentCreatorDialog(this@PhotoEditActivity, mPhotosTmp).show()
            }
        }

        // Filled before the adapter gets the list, so the pager starts with every page and needs
        // no change notification.
        mPhotosTmp.addAll(mPhotos)
        binding.viewPage.adapter = PhotoEditAdapter(mPhotosTmp)
        binding.navigationBottom.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_edit -> {
                    // Reads the theme's colorPrimary to tint the crop toolbar. The value falls
                    // back to 0 if the attribute is unset, and the TypedArray must be recycled
                    // after use.
                    val attrs = intArrayOf(R.attr.colorPrimary)
                    val ta = theme.obtainStyledAttributes(attrs)
                    val primaryColor = ta.getColor(0, 0)
                    ta.recycle()

                    val sourceUri = Uri.fromFile(File(mPhotosTmp[binding.viewPage.currentItem]))
                    // The crop writes next to its source, so /x/a.jpg gives /x/a.jpg.tmp, and
                    // cropping that page again gives /x/a.jpg.tmp.tmp.
                    val destinationUri = Uri.fromFile(File("${mPhotosTmp[binding.viewPage.currentItem]}.tmp"))
                    val uCrop = UCrop.of(sourceUri, destinationUri)
                    val options = UCrop.Options()
                    // 设置各标签页允许的手势
                    options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
                    options.setToolbarWidgetColor(Color.BLACK)
                    options.setToolbarColor(primaryColor)
                    // 显示底部控制栏
                    options.setHideBottomControls(false)
                    // 设置自由裁剪
                    options.setFreeStyleCropEnabled(true)
                    val uCropOption = uCrop.withOptions(options)
                    // Launches with UCrop.REQUEST_CROP, the code onActivityResult checks.
                    uCropOption.start(this)
                }

                R.id.navigation_origin -> {
                    // The paths differ only after a crop has replaced this page, so an unedited
                    // page is not redrawn.
                    if (mPhotosTmp[binding.viewPage.currentItem] != mPhotos[binding.viewPage.currentItem]) {
                        mPhotosTmp[binding.viewPage.currentItem] = mPhotos[binding.viewPage.currentItem]
                        binding.viewPage.adapter?.apply {
                            notifyItemChanged(binding.viewPage.currentItem)
                        }
                    }
                }
            }
            // Returning true lets the tapped tab show as selected.
            true
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it is never registered twice.
     */
    private val mViewPagerChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        binding.viewPage.registerOnPageChangeCallback(mViewPagerChangeCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop or any other request leaves the pages unchanged.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            data?.apply {
                UCrop.getOutput(this)?.run {
                    path?.let {
                        // The path is the .tmp destination file, written at the page shown when
                        // the result comes back.
                        mPhotosTmp[binding.viewPage.currentItem] = it
                        binding.viewPage.adapter?.notifyItemChanged(binding.viewPage.currentItem)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.viewPage.unregisterOnPageChangeCallback(mViewPagerChangeCallback)
    }


    override fun onBackPressed() {
        // Deletes the original files but, unlike the toolbar arrow, does not clear the list.
        mPhotos.onEach {
            File(it).delete()
        }
        super.onBackPressed()
    }
}
