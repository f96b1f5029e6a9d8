/*
 * Shows a list of files, each row giving its name plus a subtitle with size and last-modified
 * time. Adapter positions map directly to list indices, with no extra rows.
 */
package com.selletra.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.databinding.ItemImportBinding
import com.selletra.app.util.TimeUtil
import java.io.File

class ImportAdapter (private val data: MutableList<File>) : BaseAdapter<ImportAdapter.ViewHolder>() {

    class ViewHolder(val parent: ViewGroup, val binding: ItemImportBinding = ItemImportBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.title.text = data[position].name
        // Size is bytes divided by 1000 using integer division, so 2,500,000 bytes shows as 2500
        // kB and 999 bytes shows as 0 kB.
        holder.binding.subTitle.text = "大小：" + data[position].length() / 1000 + " kB      " + TimeUtil.output("yyyy-MM-dd HH:mm", data[position].lastModified())
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
