/*
 * Shows a grid of image paths and lets the user pick up to maxSelect of them, numbering each
 * picked cell by the order it was picked. Taps reach the click listener set in initViewHolder,
 * which edits mSelected, has RecyclerView redraw the affected cells and reports the selection
 * through onCheckChangeListener. onBindViewHolder then reads mSelected to draw each cell's number
 * and its red or gray dot.
 */
package com.selletra.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.R
import com.selletra.app.databinding.ItemPhotoPickerDetailBinding

class PhotoPickerDetailAdapter(private val data: ArrayList<String>, private val maxSelect: Int) :
    BaseAdapter<PhotoPickerDetailAdapter.ViewHolder>() {

    /**
     * Adapter positions in the order they were picked; a position appears at most once.
     */
    private var mSelected = arrayListOf<Int>()
    var onCheckChangeListener: OnCheckChangeListener? = null

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(context: Context, position: Int) {
                // Single choice: tapping the picked cell clears it, and tapping another replaces
                // the old pick, with both cells redrawn; onOutOfRange is never called on this
                // path.
                if (maxSelect == 1) {
                    if (mSelected.contains(position)) {
                        mSelected.remove(position)
                        notifyItemChanged(position)
                    } else {
                        if (mSelected.size > 0) {
                            val single = mSelected[0]
                            mSelected.clear()
                            notifyItemChanged(single)
                            mSelected.add(position)
                            notifyItemChanged(position)
                        } else {
                            mSelected.add(position)
                            notifyItemChanged(position)
                        }
                    }
                    // The listener receives mSelected itself, not a copy, so what it holds keeps
                    // changing with later taps.
                    onCheckChangeListener?.onCheckChanged(mSelected)
                } else {
                    // Removing one entry shifts the order numbers of the cells picked after it, so
                    // every remaining picked cell is redrawn.
                    if (mSelected.contains(position)) {
                        mSelected.remove(position)
                        notifyItemChanged(position)
                        for (i in mSelected) {
                            notifyItemChanged(i)
                        }
                        onCheckChangeListener?.onCheckChanged(mSelected)
                    } else {
                        // With maxSelect 3 and three cells picked, a fourth tap changes nothing
                        // and only onOutOfRange fires; a maxSelect of 0 or less makes every new
                        // tap out of range.
                        if (mSelected.size < maxSelect) {
                            mSelected.add(position)
                            for (i in mSelected) {
                                notifyItemChanged(i)
                            }
                            onCheckChangeListener?.onCheckChanged(mSelected)
                        } else {
                            onCheckChangeListener?.onOutOfRange()
                        }
                    }
                }
            }

        }

        val holder = ViewHolder(parent)
        // Square cell side in pixels: on a 1080-pixel-wide screen, (1080 - 80) / 3 = 333.
        val width = (parent.resources.displayMetrics.widthPixels - (20 * 4)) / 3
        holder.binding.imageView.layoutParams = ConstraintLayout.LayoutParams(width, width)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        Glide.with(holder.itemView.context)
            .load(data[position])
            .into(holder.binding.imageView)
        if (mSelected.contains(position)) {
            // Shows the one-based pick order, so the second cell picked reads 2.
            holder.binding.index.text = (mSelected.indexOf(position) + 1).toString()
            holder.binding.index.setBackgroundResource(R.drawable.ic_red_dot)
        } else {
            holder.binding.index.text = null
            holder.binding.index.setBackgroundResource(R.drawable.ic_gray_dot)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(
        val parent: ViewGroup,
        val binding: ItemPhotoPickerDetailBinding = ItemPhotoPickerDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnCheckChangeListener {
        fun onCheckChanged(selected: ArrayList<Int>)
        fun onOutOfRange()
    }

}
