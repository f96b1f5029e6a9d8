/*
 * Holds the page file paths in one list that the grid adapter reads and the drag helper reorders
 * in place. Leaving by the toolbar's back arrow or the back key deletes the files. The next button
 * passes the list, in its current order, to the editing screen and leaves the files in place for
 * it.
 */
package com.selletra.app.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.adapter.PhotoSortAdapter
import com.selletra.app.databinding.ActivityPhotoPickerBinding
import java.io.File

/**
 * The pages ("photos", files in filesDir) in a numbered grid: dragging reorders them, the delete
 * button removes one, and next hands them on to PhotoEditActivity in the new order.
 */
class PhotoSortActivity : BaseActivity() {

    private val binding: ActivityPhotoPickerBinding by lazy { ActivityPhotoPickerBinding.inflate(layoutInflater) }

    /**
     * The extra is required; a missing list throws here on first use.
     */
    private val mPhotos: ArrayList<String> by lazy { intent.getStringArrayListExtra("photos")!! }

    override fun initView() {
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.root.setNavigationOnClickListener {
            mPhotos.onEach { File(it).delete() }.clear()
            finish()
        }
        binding.toolbar.toolbarTitle.text = "图片排序"
        binding.toolbar.toolbarOperator.apply {
            visibility = View.VISIBLE
            text = "下一步"
            setOnClickListener {
                startActivity(Intent(this@PhotoSortActivity, PhotoEditActivity::class.java).putStringArrayListExtra("photos", mPhotos))
                finish()
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = PhotoSortAdapter(mPhotos)
        // Drags are allowed in all four directions. Swipe flags of 0 turn swiping off, so swiping
        // does not dismiss tiles.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Removing and then inserting moves one item, e.g. dragging a from 0 to 2 in [a,
                // b, c] gives [b, c, a], and notifyItemMoved animates that same move.
                mPhotos.add(target.adapterPosition, mPhotos.removeAt(viewHolder.adapterPosition))
                recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            /**
             * Renumbers the pages once the tile is dropped.
             */
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }).attachToRecyclerView(binding.recyclerView)
    }

    override fun onBackPressed() {
        // Unlike the toolbar arrow, this path does not clear the list; the files are removed
        // before the activity finishes.
        mPhotos.onEach { File(it).delete() }
        super.onBackPressed()
    }
}
