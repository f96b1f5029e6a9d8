/*
 * Wires item taps and long presses to optional listeners, passing the view's context and a
 * position. Subclasses supply holders through initViewHolder and may remap positions through
 * realPosition. Overrides of create and bind must call super.
 */
package com.selletra.app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    interface OnItemClickListener { fun onItemClick(context: Context, position: Int) }
    interface OnItemLongClickListener { fun onItemLongClick(context: Context, position: Int): Boolean }

    var onItemClickListener : OnItemClickListener? = null
    var onItemLongClickListener : OnItemLongClickListener? = null

    abstract fun initViewHolder(parent: ViewGroup, viewType: Int): T

    /**
     * By default this is the identity, so listeners receive the adapter position unchanged.
     */
    open fun realPosition(position: Int): Int = position

    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val viewHolder = initViewHolder(parent, viewType)

        // The position is read when the tap happens, so a reused holder reports its current item.
        // During a pending layout update it can be -1, which passes through unchanged.
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it.context, realPosition(viewHolder.adapterPosition))
        }
        viewHolder.itemView.setOnLongClickListener {
            // With no listener this returns false, so the press is not consumed.
            if (onItemLongClickListener == null) return@setOnLongClickListener false
            return@setOnLongClickListener onItemLongClickListener!!.onItemLongClick(it.context, realPosition(viewHolder.adapterPosition))
        }

        return viewHolder
    }

    @CallSuper
    override fun onBindViewHolder(holder: T, position: Int) {
        // Rebinding replaces the listeners set in onCreateViewHolder; they read the position at
        // click time, so it follows items that move without a rebind.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it.context, realPosition(holder.adapterPosition)) }
        holder.itemView.setOnLongClickListener {
            if (onItemLongClickListener == null) return@setOnLongClickListener false
            return@setOnLongClickListener onItemLongClickListener!!.onItemLongClick(it.context, realPosition(holder.adapterPosition))
        }
    }

}
