/*
 * Carries a product list reply: code, message, success flag and a nullable list of Product
 * records.
 */
package com.selletra.app.net.data

/**
 * 产品列表响应
 */
data class ProductListResp(
    val code: String,
    val message: String,
    val data: List<Product>?,
    val success: Boolean
) {
    override fun toString(): String {
        return "ProductListResp(code='$code', message='$message', data=$data, success=$success)"
    }
}
