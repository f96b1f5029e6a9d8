/*
 * Shows one row per map entry in the map's insertion order. Each row has the key's text after its
 * last slash as the title, the list's size as the count, and the list's first path as a Glide
 * thumbnail. A missing or empty list shows a count of 0 and the launcher icon.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.R
import com.selletra.app.databinding.ItemPhotoPickerBinding

class PhotoPickerAdapter(private val data: LinkedHashMap<String, ArrayList<String>>) :
    BaseAdapter<PhotoPickerAdapter.ViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // elementAt walks the key set on each bind, so position N maps to the Nth inserted key.
        val key = data.keys.elementAt(position)
        val child = data[key]
        // For "/storage/DCIM/Camera" this gives "Camera"; a key with no slash gives lastIndexOf
        // -1, so the whole key is kept.
        holder.binding.title.text = key.substring(key.lastIndexOf("/") + 1)
        if (child != null) {
            holder.binding.subTitle.text = child.size.toString()
            if (child.size > 0) {
                Glide.with(holder.itemView.context)
                    .load(child[0])
                    .into(holder.binding.imageView)
                // Returning here stops the fallback below from overwriting the thumbnail; holders
                // are reused, so the fallback must reset both views.
                return
            }
        }
        holder.binding.subTitle.text = "0"
        holder.binding.imageView.setImageResource(R.mipmap.ic_launcher)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(
        val parent: ViewGroup,
        val binding: ItemPhotoPickerBinding = ItemPhotoPickerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

}
