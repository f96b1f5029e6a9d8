/*
 * Reply wrapper whose data is a nullable Gson JsonObject; toString embeds the object's JSON text.
 */
package com.selletra.app.net.data

import com.google.gson.JsonObject

data class JsonObjectResp(
    val code: String, val message: String, val data: JsonObject?, val success: Boolean
) {
    override fun toString(): String {
        return "JsonObjectResp(code='$code', message='$message', data=$data, success=$success)"
    }
}
