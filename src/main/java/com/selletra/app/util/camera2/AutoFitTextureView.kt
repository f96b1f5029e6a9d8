/*
 * Stretches a TextureView horizontally so its content takes a requested width-to-height ratio
 * while the view keeps its own size. The stretch is centred on the view and uses the view's
 * current width and height.
 */
package com.selletra.app.util.camera2

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView : TextureView {
    private var mRatioWidth = 0
    private var mRatioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        require(!(width < 0 || height < 0)) { "Size cannot be negative." }
        mRatioWidth = width
        mRatioHeight = height

        // This is the width the content needs at the current view height: a 4:3 ratio on a 900 px
        // tall view gives 1200.
        val newW = width.toFloat() / height * this.height

        // Horizontal scale factor that maps the view width onto the requested aspect ratio: above 1
        // it widens, below 1 it narrows
        val scale = newW/this.width

        val matrix = Matrix()
        matrix.postScale(scale,1F,(this.width/2).toFloat(),(this.height/2).toFloat())
        setTransform(matrix)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
