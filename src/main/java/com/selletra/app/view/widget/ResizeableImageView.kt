/*
 * A View usable from code or XML whose init inflates the widget_resizeable_image_view layout;
 * onLayout positions nothing and onMeasure keeps View's default sizing.
 */
package com.selletra.app.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selletra.app.R
import com.selletra.app.databinding.WidgetResizeableImageViewBinding

class ResizeableImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val binding by lazy { WidgetResizeableImageViewBinding.bind(this) }

    init {
        // With a null root the inflated hierarchy is returned detached and is not added to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.widget_resizeable_image_view, null)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }

    fun setImageView(bitmap: Bitmap) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
