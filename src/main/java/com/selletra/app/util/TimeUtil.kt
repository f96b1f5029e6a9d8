/*
 * Formats a millisecond epoch time, or the current time, with a SimpleDateFormat pattern in the
 * default locale and time zone.
 */
package com.selletra.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeUtil {

    companion object {
        
        fun output(format: String, time: Long): String {
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            return simpleDateFormat.format(Date(time))
        }

        fun output(format: String): String {
            return output(format, System.currentTimeMillis());
        }
    }

}
