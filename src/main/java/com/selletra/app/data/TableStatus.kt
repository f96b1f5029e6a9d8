/*
 * Records a change to a table row: the table name, the action, the affected row id and when it
 * happened. Equality and hashing cover all five constructor fields, and toString prints createTime
 * through TimeUtil using a pattern with second resolution.
 */
package com.selletra.app.data

import com.selletra.app.util.TimeUtil

data class TableStatus(
    val id: Long?,
    var tableName: String,
    var action: String,
    var dataId: Long,
    val createTime: Long
) {
    /**
     * Only the printed form of createTime is formatted; the stored value stays a raw Long.
     */
    override fun toString(): String {
        return "TableStatus(id=$id, tableName='$tableName', action='$action', dataId=$dataId, createTime=${
            TimeUtil.output(
                "yyyy-MM-dd HH:mm:ss",
                createTime
            )
        })"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableStatus) return false

        if (id != other.id) return false
        if (tableName != other.tableName) return false
        if (action != other.action) return false
        if (dataId != other.dataId) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tableName.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + dataId.hashCode()
        result = 31 * result + createTime.hashCode()
        return result
    }
}
