/*
 * Lists Pdf records in a RecyclerView, optionally preceded by a header row of import buttons and a
 * top row holding a no-data indicator. After addHeaderAndTopView runs, adapter positions 0 and 1
 * belong to those two rows. realPosition subtracts that offset, and every bind, click and checkbox
 * path goes through it to reach a data index. isEditMode, set from outside, hides the header,
 * shows checkboxes and stops item clicks. Thumbnails are kept in bitmapCache, keyed by data index.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.data.Pdf
import com.selletra.app.databinding.ItemFilesBinding
import com.selletra.app.databinding.ItemFilesHeaderBinding
import com.selletra.app.databinding.ItemFilesTopBinding
import com.selletra.app.util.BitmapCache
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.TimeUtil

/**
 * The list is held by reference, so checkbox changes written into its Pdf entries are visible to
 * whoever owns the list.
 */
class FilesAdapter (private val data: MutableList<Pdf>, private val bitmapCache: BitmapCache) : BaseAdapter<FilesAdapter.ViewHolder>() {

    /**
     * Codes returned by getItemViewType and then compared when creating and binding holders.
     */
    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_TOP = 2
    }

    /**
     * Common base type, so one adapter type parameter covers all three kinds of row.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    class NormalViewHolder(parent: ViewGroup, val binding: ItemFilesBinding = ItemFilesBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root)

    /**
     * 可以在创建HeaderViewHolder时绑定按钮点击事件
     */
    class HeaderViewHolder(parent: ViewGroup, val binding: ItemFilesHeaderBinding = ItemFilesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root)

    class TopViewHolder(parent: ViewGroup, val binding: ItemFilesTopBinding = ItemFilesTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root)

    /**
     * Both flags are set together, only by addHeaderAndTopView, and getItemCount and realPosition
     * offset positions by how many of them are set.
     */
    private var mHeaderView = false
    private var mTopView = false
    private var mNormalViewHolder: NormalViewHolder? = null
    /**
     * Setting this does not notify the adapter, so visible rows change only when they are rebound.
     */
    var isEditMode = false

    fun addHeaderAndTopView() {
        mHeaderView = true
        mTopView = true

        // Announces two new rows at the front so the existing items shift down by two instead of
        // being redrawn in place.
        notifyItemRangeInserted(0, 2)
    }

    /**
     * With the extra rows present, position 0 is the header, 1 is the top row and the rest are
     * files; for example, position 5 is a file row at data index 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (!mHeaderView && !mTopView) {
            return TYPE_NORMAL
        } else {
            if (position == 0) {
                return TYPE_HEADER
            }
            if (position == 1) {
                return TYPE_TOP
            }
            return TYPE_NORMAL
        }
    }

    /**
     * Listener properties are read with safe calls when a click happens, so they can be set or
     * cleared after holders exist, and a null listener is ignored.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (mHeaderView && viewType == TYPE_HEADER) {
            val holder = HeaderViewHolder(parent)
            holder.binding.cameraImport.setOnClickListener {
                onHeaderButtonsClickListener?.onCameraImportButtonClick(it)
            }
            holder.binding.galleryImport.setOnClickListener {
                onHeaderButtonsClickListener?.onGalleryImportButtonClick(it)
            }
            holder.binding.pdfImport.setOnClickListener {
                onHeaderButtonsClickListener?.onPdfImportButtonClick(it)
            }
            holder.binding.sealImport.setOnClickListener {
                onHeaderButtonsClickListener?.onSealImportButtonClick(it)
            }
            return holder
        }
        if (mTopView && viewType == TYPE_TOP) {
            return TopViewHolder(parent)
        }
        val holder = NormalViewHolder(parent)
        holder.binding.send.setOnClickListener {
            // Uses the holder's position at click time, not at creation, so the index is still
            // right after rows move; adapter position 4 with both extra rows gives onSend(2).
            onSendClickListener?.onSend(realPosition(holder.adapterPosition))
        }
        mNormalViewHolder = holder
        return holder
    }

    /**
     * Click, long-click and checkbox handling are attached only to file rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The holder gets its item view type only after this returns, so the type asked for is used.
        if (viewType == TYPE_NORMAL) {
            holder.itemView.setOnClickListener {
                // In edit mode taps are ignored, but long presses still reach their listener.
                if (!isEditMode) {
                    onItemClickListener?.onItemClick(it.context, realPosition(holder.adapterPosition))
                }
            }
            holder.itemView.setOnLongClickListener {
                // With no listener the result is false, so the long press is not consumed.
                onItemLongClickListener?.onItemLongClick(it.context, realPosition(holder.adapterPosition)) ?: false
            }
            (holder as NormalViewHolder).binding.check.setOnCheckedChangeListener { _, isChecked ->
                data[realPosition(holder.adapterPosition)].isChecked = isChecked
            }
        }
        return holder
    }

    /**
     * Every branch sets both states of what it changes, because recycled holders keep the values
     * from their last bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_NORMAL -> {
                (holder as NormalViewHolder).binding.name.text = data[realPosition(position)].showName
                holder.binding.time.text = TimeUtil.output("yyyy-MM-dd HH:mm:ss", data[realPosition(position)].lastModifyTime)
                // A record whose creation time equals its last-modified time gets a disabled state
                // label; any later change gives an enabled one with the other label.
                if (data[realPosition(position)].createTime == data[realPosition(position)].lastModifyTime) {
                    holder.binding.state.isEnabled = false
                    holder.binding.state.text = "未签"
                } else {
                    holder.binding.state.isEnabled = true
                    holder.binding.state.text = "已签"
                }
                // On a cache miss the thumbnail is parsed, and the bitmap returned by the
                // two-argument call is the one shown.
                var cacheBitmap = bitmapCache.bitmap(realPosition(position))
                if (cacheBitmap == null) {
                    cacheBitmap = bitmapCache.bitmap(realPosition(position), BitmapUtil.parseBitmap(data[realPosition(position)].thumbnail))
                }
                holder.binding.thumbnail.setImageBitmap(cacheBitmap)
                if (isEditMode) {
                    holder.binding.check.visibility = View.VISIBLE
                    // Setting the checkbox here fires the listener from onCreateViewHolder, which
                    // writes the same value back into the record.
                    holder.binding.check.isChecked = data[realPosition(position)].isChecked
                } else {
                    holder.binding.check.visibility = View.GONE
                }
            }
            TYPE_HEADER -> {
                if (isEditMode) {
                    (holder as HeaderViewHolder).binding.root.visibility = View.GONE
                } else {
                    (holder as HeaderViewHolder).binding.root.visibility = View.VISIBLE
                }
                // Besides hiding it, the header's height is set to 0 in edit mode so it takes no
                // space, and WRAP_CONTENT restores it; assigning layoutParams again makes the view
                // apply the change.
                holder.binding.root.layoutParams = holder.binding.root.layoutParams.also {
                    it.height = if (isEditMode) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            TYPE_TOP -> {
                // This is evaluated only when the top row is bound, so the indicator tracks the
                // data size only after that row is rebound.
                if (data.size > 0) {
                    (holder as TopViewHolder).binding.noData.visibility = View.GONE
                } else {
                    (holder as TopViewHolder).binding.noData.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Example: 3 records give 5 rows once the header and top rows are added, and 3 otherwise.
     */
    override fun getItemCount(): Int {
        return if (mHeaderView && mTopView) {
            data.size + 2
        } else if (!mHeaderView && !mTopView) {
            data.size
        } else {
            data.size + 1
        }
    }

    /**
     * Inverse of the offset in getItemCount: with both extra rows, adapter position 2 is data
     * index 0.
     */
    override fun realPosition(position: Int): Int {
        return if (mHeaderView && mTopView) {
            position - 2
        } else if (!mHeaderView && !mTopView) {
            position
        } else {
            position - 1
        }
    }

    /**
     * One callback per header button, each receiving the view that was clicked.
     */
    interface OnHeaderButtonsClickListener {
        fun onCameraImportButtonClick(view: View)
        fun onGalleryImportButtonClick(view: View)
        fun onPdfImportButtonClick(view: View)
        fun onSealImportButtonClick(view: View)
    }

    var onHeaderButtonsClickListener: OnHeaderButtonsClickListener? = null

    /**
     * Receives a data index, already mapped through realPosition, not an adapter position.
     */
    interface OnSendClickListener {
        fun onSend(position: Int)
    }

    var onSendClickListener: OnSendClickListener? = null
}
