/*
 * Declares the Room database holding the Pdf and TableStatus tables at schema version 1, with one
 * DAO for each.
 */
package com.selletra.app.util.room.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import com.selletra.app.data.Pdf
import com.selletra.app.data.TableStatus

@Database(entities = [Pdf::class, TableStatus::class], version = 1, exportSchema = false, autoMigrations = [])
abstract class AppDB: RoomDatabase() {
    abstract fun pdfDao(): PdfDao
    abstract fun tableStatusDao(): TableStatusDao
}
