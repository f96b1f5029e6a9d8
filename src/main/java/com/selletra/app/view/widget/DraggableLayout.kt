/*
 * Lets the user drag the layout's first child freely with ViewDragHelper. Touches pass through
 * onInterceptTouchEvent to the helper, and onTouchEvent feeds them to the helper too. It then
 * tells an optional listener whether the touch point lies on the child. After each move the
 * child's new position is kept in its tag.
 */
package com.selletra.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

class DraggableLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Only mDraggableView can be captured; the clamp methods return the proposed position
     * unchanged, so the child can be dragged past the layout's edges.
     */
    private val viewDragHelperCallBack = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return mDraggableView == child
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // For example, a move to left 120 and top 45 sets the tag to "120,45", replacing any
            // earlier tag.
            changedView.tag = "$left,$top"
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }
    }

    private val mViewDragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this, viewDragHelperCallBack)
    }

    /**
     * Set only in onFinishInflate, so it stays null, and nothing can be dragged, unless the layout
     * was inflated with at least one child.
     */
    private var mDraggableView: View? = null

    private var mOnTouchListener: OnTouchListener? = null

    interface OnTouchListener {

        fun onTouch(event: MotionEvent, isDraggableView: Boolean)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            mDraggableView = getChildAt(0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mViewDragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * A disabled layout takes and ignores events; returning true always keeps the rest of the
     * gesture coming here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }
        mViewDragHelper.processTouchEvent(event)
        mOnTouchListener?.let { onTouchListener ->
            mDraggableView?.let { view ->
                if (event.x < view.left || event.x > view.right || event.y < view.top || event.y > view.bottom) {
                    onTouchListener.onTouch(event, false)
                } else {
                    onTouchListener.onTouch(event, true)
                }
            }
        }
        return true
    }
    
    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    fun setOnTouchListener(onTouchListener: OnTouchListener?) {
        mOnTouchListener = onTouchListener
    }

    companion object {

        private const val TAG = "DraggableLayout"

    }

}
