/*
 * Room access to the table_status change log that DBUtil writes.
 */
package com.selletra.app.util.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selletra.app.data.TableStatus

@Dao
interface TableStatusDao {
    @Query("SELECT * FROM table_status")
    fun getAll(): List<TableStatus>

    /**
     * Returns zero or one rows; when several rows share the newest time, SQLite defines no order
     * for picking among them.
     */
    @Query("SELECT * FROM table_status ORDER BY last_modify_time DESC LIMIT 1")
    fun getLast(): List<TableStatus>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tableStatus: TableStatus)

    /**
     * Like insert, this replaces any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(tableStatus: TableStatus)

    @Delete
    fun delete(tableStatus: TableStatus)
}
