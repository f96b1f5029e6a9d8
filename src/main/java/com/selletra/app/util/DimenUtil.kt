/*
 * Converts dp to pixels using the display density, with Double, Float and Int overloads that all
 * round up.
 */
package com.selletra.app.util

import android.content.Context

class DimenUtil {
    //常用单位转换的辅助类
    companion object {

        fun dp2px(context: Context, dp: Double): Int {
            val scale = context.resources.displayMetrics.density
            // Rounding up: 10.2 dp at density 2.0 is 20.4, which gives 21 px.
            return Math.ceil(dp * scale).toInt()
        }

        fun dp2px(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            return Math.ceil((dp * scale).toDouble()).toInt()
        }

        fun dp2px(context: Context, dp: Int): Int {
            val scale = context.resources.displayMetrics.density
            return Math.ceil((dp * scale).toDouble()).toInt()
        }
    }
}
