/*
 * Wraps the PDF DAO calls made through the application object. Each write also sets pdfDataChanged
 * and, when the PDF has an id, adds a row to the table_status change log. That row records the
 * table, the action, the id and a time, and getLastTableStatus reads the newest one back.
 */
package com.selletra.app.util.room.dao

import android.content.Context
import androidx.room.Room
import com.selletra.app.MyApplication
import com.selletra.app.data.Pdf
import com.selletra.app.data.TableStatus

class DBUtil {
    companion object{
        /**
         * Each call builds a new AppDB for the database file "info"; the methods below use the
         * DAOs held by the application object instead.
         */
        fun db(context: Context): AppDB{
            return Room.databaseBuilder(context, AppDB::class.java, "info").build()
        }

        fun insertPDF(application: MyApplication, pdf: Pdf){
            application.pdfDao.insert(pdf)
            application.pdfDataChanged = true
            val id = pdf.id
            if (id != null) {
                // A null id lets the database number each log entry, so entries with equal times
                // are all kept.
                application.tableStatusDao.insert(TableStatus(null, "pdf", "insert", id, pdf.lastModifyTime))
            }
        }

        fun deletePDF(application: MyApplication, pdf: Pdf){
            application.pdfDao.delete(pdf)
            application.pdfDataChanged = true
            // Insert and update log pdf.lastModifyTime, but a deletion is stamped with the current
            // clock time.
            val currentTimeMills = System.currentTimeMillis()
            val id = pdf.id
            if (id != null) {
                application.tableStatusDao.insert(TableStatus(null, "pdf", "delete", id, currentTimeMills))
            }
        }

        fun updatePDF(application: MyApplication, pdf: Pdf){
            application.pdfDao.update(pdf)
            application.pdfDataChanged = true
            val id = pdf.id
            if (id != null) {
                application.tableStatusDao.insert(TableStatus(null, "pdf", "update", id, pdf.lastModifyTime))
            }
        }

        fun getAllPDF(application: MyApplication): List<Pdf>{
            return application.pdfDao.getAll()
        }

        fun getAllTableStatus(application: MyApplication): List<TableStatus>{
            return application.tableStatusDao.getAll()
        }

        fun getLastTableStatus(application: MyApplication): TableStatus?{
            // getLast returns at most one row, the one with the latest last_modify_time, so an
            // empty list means nothing has been logged.
            val ts = application.tableStatusDao.getLast()
            return if (ts.isNotEmpty()){
                ts[0]
            }else{
                null
            }
        }
    }
}
