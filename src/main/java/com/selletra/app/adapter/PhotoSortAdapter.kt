/*
 * Shows a numbered grid of image paths in list order. Each cell has a delete button that removes
 * its path from the shared list and deletes the file at that path.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.databinding.ItemPhotoSortBinding
import java.io.File

class PhotoSortAdapter(private val data: ArrayList<String>) :
    BaseAdapter<PhotoSortAdapter.ViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(parent)
        // Square side in pixels, (screen width - 80) / 3; a 1080-pixel-wide screen gives 333.
        val width = (parent.resources.displayMetrics.widthPixels - (20 * 4)) / 3
        holder.binding.imageView.layoutParams = ConstraintLayout.LayoutParams(width, width)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.itemView.context)
            .load(data[position])
            .into(holder.binding.imageView)
        holder.binding.index.text = (position + 1).toString()
        holder.binding.delete.setOnClickListener {
            // The page and its file go together; the numbers of the pages after it move up.
            File(data.removeAt(holder.adapterPosition)).delete()
            // Every row is redrawn so the index labels renumber from 1.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(
        val parent: ViewGroup,
        val binding: ItemPhotoSortBinding = ItemPhotoSortBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
