/*
 * Reply wrapper whose data is a nullable Gson JsonArray; toString embeds the array's JSON text.
 */
package com.selletra.app.net.data

import com.google.gson.JsonArray

data class JsonArrayResp(
    val code: String, val message: String, val data: JsonArray?, val success: Boolean
) {
    override fun toString(): String {
        return "JsonArrayResp(code='$code', message='$message', data=$data, success=$success)"
    }
}
