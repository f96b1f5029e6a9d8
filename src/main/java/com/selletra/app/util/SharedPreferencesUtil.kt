/*
 * Reads typed values from any named private preferences file and keeps a permission blacklist in
 * the file permissions_blacklist. A blacklisted permission is stored as its key with value true.
 * Un-blacklisting removes the key instead of storing false. So, while only these methods write the
 * file, its key set is the blacklist that getPermissionsBlacklist returns and
 * isPermissionInBlacklist checks.
 */
package com.selletra.app.util

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtil {

    private const val PERMISSIONS_BLACKLIST_FILE_NAME = "permissions_blacklist"


    /****************************************** 读取单个数据 *************************************************/
    fun get(context: Context, fileName: String, dataKey: String, defaultValue: Int): Int {
        // The type of the default picks the overload; reading a key stored with a different type
        // throws ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getInt(dataKey, defaultValue)
    }

    fun get(context: Context, fileName: String, dataKey: String, defaultValue: Float): Float {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getFloat(dataKey, defaultValue)
    }

    fun get(context: Context, fileName: String, dataKey: String, defaultValue: Long): Long {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getLong(dataKey, defaultValue)
    }

    fun get(context: Context, fileName: String, dataKey: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getBoolean(dataKey, defaultValue)
    }

    fun get(context: Context, fileName: String, dataKey: String, defaultValue: String): String? {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getString(dataKey, defaultValue)
    }


    fun get(
        context: Context,
        fileName: String,
        dataKey: String,
        defaultValue: Set<String>
    ): Set<String>? {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getStringSet(dataKey, defaultValue)
    }


    /****************************************** 权限黑名单 *************************************************/
    /**
     * 更新多条权限信息，进行黑名单处理
     */

    fun updatePermissionsBlacklist(context: Context, permissions: MutableMap<String, Boolean>) {
        // All edits go into one editor and are committed once by apply, which writes to disk
        // asynchronously; an empty map still calls apply with no changes.
        val permissionBlacklistEditor: SharedPreferences.Editor =
            context.getSharedPreferences(PERMISSIONS_BLACKLIST_FILE_NAME, Context.MODE_PRIVATE)
                .edit()

        permissions.entries.forEach {
            // False removes the key and true stores true: {CAMERA=true, SMS=false} leaves CAMERA
            // listed and SMS gone.
            if (!it.value) {
                permissionBlacklistEditor.remove(it.key)
            } else if (it.value) {
                permissionBlacklistEditor.putBoolean(it.key, true)
            }
        }

        permissionBlacklistEditor.apply()
    }

    /**
     * 更新单条权限信息
     */
    fun updatePermissionsBlacklist(context: Context, permission: String, isAddable: Boolean) {
        val permissionBlacklistEditor: SharedPreferences.Editor =
            context.getSharedPreferences(PERMISSIONS_BLACKLIST_FILE_NAME, Context.MODE_PRIVATE)
                .edit()

        if (!isAddable) {
            permissionBlacklistEditor.remove(permission)
        } else if (isAddable) {
            permissionBlacklistEditor.putBoolean(permission, true)
        }

        permissionBlacklistEditor.apply()
    }

    /**
     * Includes every key in the file, whatever value is stored under it.
     */
    fun getPermissionsBlacklist(context: Context): MutableSet<String> {
        //获取文件中全部数据，并返回由key组成的set集合
        return context.getSharedPreferences(PERMISSIONS_BLACKLIST_FILE_NAME, Context.MODE_PRIVATE)
            .all.keys
    }

    /**
     * Missing keys read as false, so an unlisted permission counts as not blacklisted.
     */
    fun isPermissionInBlacklist(context: Context, permission: String): Boolean {
        return context.getSharedPreferences(PERMISSIONS_BLACKLIST_FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(permission, false)
    }


}
