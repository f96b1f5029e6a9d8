/*
 * Room access to the pdf table. Insert and update are both REPLACE inserts, so update overwrites
 * the row with the same key or adds it if it is missing.
 */
package com.selletra.app.util.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selletra.app.data.Pdf

@Dao
interface PdfDao {
    @Query("SELECT * FROM pdf")
    fun getAll(): List<Pdf>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pdf: Pdf)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(pdf: Pdf)

    @Delete
    fun delete(pdf: Pdf)
}
