/*
 * Shows one page image per position, taken from the bitmap cache, with a draggable, resizeable
 * signature widget laid over it when signMap holds covers for that page. signMap is shared with
 * the caller and changed in place: the delete button removes a page's entry, and dragging writes
 * the first cover's position back as fractions of the page image size. One drag flag, set through
 * dragEnable, turns the widget on or off for every row by forcing a full rebind.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.data.Cover
import com.selletra.app.databinding.ItemSignBinding
import com.selletra.app.util.BitmapCache
import com.selletra.app.view.widget.DraggableLayout

class SignAdapter(
    var count: Int,
    private val bitmapCache: BitmapCache,
    private val signMap: MutableMap<Int, ArrayList<Cover>>,
    private val sealMap: MutableMap<Int, ArrayList<Cover>>
) : BaseAdapter<SignAdapter.ViewHolder>() {

    /**
     * Setting this rebinds every row, because onBindViewHolder is where the flag is applied to
     * each widget.
     */
    private var mDragEnable = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    class ViewHolder(
        val parent: ViewGroup,
        val binding: ItemSignBinding = ItemSignBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(parent)
        holder.binding.widgetResizeable.resizeableDel.setOnClickListener {
            // Removing the whole entry, not just one cover, makes the rebind take the hide branch
            // and set the widget to GONE.
            signMap.remove(holder.adapterPosition)
            notifyItemChanged(holder.adapterPosition)
        }
        /**
         * A click on the row's root turns the widget's controls off until the touch listener below
         * turns them on again.
         */
        holder.binding.root.setOnClickListener {
            holder.binding.widgetResizeable.apply {
                resizeableViewBorder.isEnabled = false
                resizeableDel.isEnabled = false
                resizeableRotate.isEnabled = false
            }
        }
        holder.binding.widgetResizeable.root.setOnTouchListener(object : DraggableLayout.OnTouchListener {
            override fun onTouch(event: MotionEvent, isDraggableView: Boolean) {
                holder.binding.widgetResizeable.apply {
                    resizeableViewBorder.isEnabled = isDraggableView
                    resizeableDel.isEnabled = isDraggableView
                    resizeableRotate.isEnabled = isDraggableView
                }
                // Only move events on the draggable part update the stored position; other events
                // just toggle the controls.
                if (event.action == MotionEvent.ACTION_MOVE && isDraggableView) {
                    // Store the signature position as a fraction of the page image size
                    signMap[holder.adapterPosition]?.get(0)?.let { cover ->
                        val x = holder.binding.widgetResizeable.resizeableImageView.left +
                                holder.binding.widgetResizeable.resizeableView.left +
                                (holder.binding.widgetResizeable.resizeableViewBorder.layoutParams.let {
                                    if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(
                                        it
                                    ) else 0
                                })
                        // Example: image view left 10, resizeable view left 40 and border start
                        // margin 50 give x = 100, so on a 500-pixel-wide page image cover.x
                        // becomes 0.2.
                        cover.x = x.toDouble() / holder.binding.imageView.width
                        val y = holder.binding.widgetResizeable.resizeableImageView.top +
                                holder.binding.widgetResizeable.resizeableView.top +
                                (holder.binding.widgetResizeable.resizeableViewBorder.layoutParams.let {
                                    it as? ViewGroup.MarginLayoutParams
                                }?.topMargin ?: 0)
                        cover.y = y.toDouble() / holder.binding.imageView.height
                    }
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.itemView.context).load(bitmapCache.bitmap(position))
            .into(holder.binding.imageView)
        // forEach yields Unit for a non-empty list, so the run branch runs only when the page has
        // no entry or an empty list.
        signMap[position]?.takeIf { it.isNotEmpty() }?.forEach { cover ->
            Glide.with(holder.itemView.context).load(cover.filePath)
                .into(holder.binding.widgetResizeable.resizeableImageView)
            if (holder.binding.widgetResizeable.root.visibility != View.VISIBLE) {
                holder.binding.widgetResizeable.root.visibility = View.VISIBLE
            }
        } ?: run {
            if (holder.binding.widgetResizeable.root.visibility == View.VISIBLE) {
                holder.binding.widgetResizeable.root.visibility = View.GONE
            }
        }
        holder.binding.widgetResizeable.root.isEnabled = mDragEnable
        // Controls are forced off so that a recycled holder does not keep them enabled from an
        // earlier touch.
        if (!mDragEnable) {
            holder.binding.widgetResizeable.apply {
                resizeableViewBorder.isEnabled = false
                resizeableDel.isEnabled = false
                resizeableRotate.isEnabled = false
            }
        }
        // The tag holds the saved "start,top" margins of the resizeable view
        holder.binding.widgetResizeable.resizeableView.tag?.toString()?.split(",")
            ?.takeIf { it.size == 2 }?.let {
                // Only a tag that splits into exactly two parts is applied; "30,80" sets start
                // margin 30 and top margin 80, and a missing or differently shaped tag leaves the
                // layout params unchanged.
                val x = it[0].toInt()
                val y = it[1].toInt()
                val params =
                    holder.binding.widgetResizeable.resizeableView.layoutParams as FrameLayout.LayoutParams
                params.marginStart = x
                params.topMargin = y
                holder.binding.widgetResizeable.resizeableView.layoutParams = params
            }
    }

    override fun getItemCount() = count

    /**
     * Goes through the mDragEnable setter, so every call rebinds all rows.
     */
    fun dragEnable(enabled: Boolean) {
        mDragEnable = enabled
    }

}
