/*
 * Shows a list of image sources, each loaded with Glide and labelled with its position in the list
 * starting from one. Positions map directly to list indices.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.databinding.ItemPhotoEditBinding

class PhotoEditAdapter (private val data: ArrayList<String>) : BaseAdapter<PhotoEditAdapter.ViewHolder>() {

    class ViewHolder(val parent: ViewGroup, val binding: ItemPhotoEditBinding = ItemPhotoEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide ties the request to the target view, so a recycled holder's earlier load is
        // replaced rather than shown in the wrong row.
        Glide.with(holder.itemView.context)
            .load(data[position])
            .into(holder.binding.imageView)
        // The label counts from one, so position 0 shows 1.
        holder.binding.index.text = (position + 1).toString()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
