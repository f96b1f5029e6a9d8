/*
 * Shows a list of images where the first row is always a fixed add icon and every later row loads
 * the string at the same index of dataArray through Glide.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selletra.app.R
import com.selletra.app.databinding.ItemSignDetailBinding

class SignDetailAdapter(
    private val dataArray: ArrayList<String?>,
) : BaseAdapter<SignDetailAdapter.ViewHolder>() {

    class ViewHolder(
        val parent: ViewGroup,
        val binding: ItemSignDetailBinding = ItemSignDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // dataArray[0] is never read for an image, yet it still counts toward getItemCount, so
        // index 0 stands for the add tile.
        if (position == 0) {
            holder.binding.root.setImageResource(R.mipmap.sign_navigation_bottom_detail_add)
        } else {
            Glide.with(holder.binding.root.context).load(dataArray[position])
                .into(holder.binding.root)
        }
    }

    override fun getItemCount(): Int {
        return dataArray.size
    }
}
