/*
 * Hashes text into a lowercase hex MD5 string, and checks whether the package com.tencent.mobileqq
 * is installed by scanning every installed package.
 */
package com.selletra.app.util

import android.content.Context
import java.security.MessageDigest

object CommonUtil {

    private const val TAG = "CommonUtil"


    //md5加密
    fun md5Encode(text: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val result = digest.digest(text.toByteArray())
        val sb = StringBuilder()
        for (b in result) {
            // 与运算
            val number = b.toInt() and 0xff
            // Byte -1 masks to 255 and gives ff; byte 10 gives a, which is padded to 0a; the 16
            // digest bytes give 32 characters.
            val hex = number.toString(16)
            if (hex.length < 2) {  //保持16进制的长度都是2
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }


    fun isQQInstalled(context: Context): Boolean {

        val packageInfoList =
            context.packageManager.getInstalledPackages(0)

        packageInfoList.forEach {
            if (it.packageName.equals("com.tencent.mobileqq")) {
                return true
            }
        }
        return false
    }

}
