/*
 * Holds the account profile returned for a signed-in user, with an overridden toString that lists
 * every field.
 */
package com.selletra.app.net.data

data class UserInfo(
    val id: String,
    val sid: String,
    val spId: String,
    val scId: String,
    val appType: Int,
    val phone: String,
    val wxId: String?,
    val nickname: String,
    val portrait: String,
    val sex: Int,
    val status: Int,
    val soleMark: String,
    val memberStatus: Int,
    val expireTime: String,
    val uid: String?,
    val usession: String?
) {
    /**
     * String fields are wrapped in quotes even when null, so a missing wxId prints as wxId='null'.
     */
    override fun toString(): String {
        return "UserInfo(id='$id', sid='$sid', spId='$spId', scId='$scId', appType=$appType, phone='$phone', wxId='$wxId', nickname='$nickname', portrait='$portrait', sex=$sex, status=$status, soleMark='$soleMark', memberStatus=$memberStatus, expireTime='$expireTime', uid='$uid', usession='$usession')"
    }
}
