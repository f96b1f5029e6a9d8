/*
 * Holds one product record with identifiers, name, prices, day count, VIP type, status, sort order
 * and creation time; prices and time stay strings, while day count, type, status and sort are
 * integers.
 */
package com.selletra.app.net.data

/**
 * 产品数据类
 */
data class Product(
    val id: String,
    val sid: String,                  // 服务商ID
    val spId: String,                 // 服务产品ID
    val scId: String,                 // 服务分类ID
    val appType: String,              // 应用标识
    val smType: String,               // 服务类型
    val pName: String,                // 产品名称
    val pprice: String,               // 产品价格
    val lpPrice: String,              // 原价
    val subPrice: String,             // 续订价
    val pday: Int,                    // 天数
    val ptype: Int,                   // vip类型
    val status: Int,                  // 状态
    val sort: Int,                    // 排序
    val iosProductId: String,         // 产品ID(IOS内购)
    val ctime: String                 // 创建时间
) {
    /**
     * Lists every constructor field in declaration order but quotes only pName, iosProductId and
     * ctime, so a product renders as pName='Gold', pprice=9.9.
     */
    override fun toString(): String {
        return "Product(id=$id, sid=$sid, spId=$spId, scId=$scId, appType=$appType, smType=$smType, " +
                "pName='$pName', pprice=$pprice, lpPrice=$lpPrice, subPrice=$subPrice, pday=$pday, " +
                "ptype=$ptype, status=$status, sort=$sort, iosProductId='$iosProductId', ctime='$ctime')"
    }
}
