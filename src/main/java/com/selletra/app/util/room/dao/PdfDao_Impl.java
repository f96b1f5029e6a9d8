/*
 * Maps Pdf objects to rows of the pdf table through Room's statement adapters and reads the whole
 * table back into Pdf objects. The constructor builds one adapter for writes and one for deletes.
 * Each write method wraps its adapter call in a transaction on the shared RoomDatabase.
 */
package com.selletra.app.util.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selletra.app.data.Pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the pdf table; insert and update both write with INSERT OR REPLACE, as PdfDao
 * declares them.
 */
public final class PdfDao_Impl implements PdfDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pdf> __insertionAdapterOfPdf;

  private final EntityDeletionOrUpdateAdapter<Pdf> __deletionAdapterOfPdf;

  public PdfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdf = new EntityInsertionAdapter<Pdf>(__db) {
      @Override
      public String createQuery() {
        // Parameters are bound by position, 1 to 6, in the order of this column list. With OR
        // REPLACE, a row whose id already exists is deleted and the new one is written in its
        // place.
        return "INSERT OR REPLACE INTO `pdf` (`id`,`showName`,`filePath`,`createTime`,`lastModifyTime`,`thumbnail`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pdf value) {
        // A null id binds NULL. Because id is the table's single INTEGER primary key, SQLite then
        // picks a new rowid.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindString(2, value.getShowName());
        statement.bindString(3, value.getFilePath());
        statement.bindLong(4, value.getCreateTime());
        statement.bindLong(5, value.getLastModifyTime());
        statement.bindString(6, value.getThumbnail());
      }
    };
    this.__deletionAdapterOfPdf = new EntityDeletionOrUpdateAdapter<Pdf>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pdf` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pdf value) {
        // A null id compares as NULL in the WHERE clause, which matches no row, so nothing is
        // deleted.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Pdf pdf) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPdf.insert(pdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Pdf pdf) {
    insert(pdf);
  }

  @Override
  public void delete(final Pdf pdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPdf.handle(pdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Pdf> getAll() {
    final String _sql = "SELECT * FROM pdf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTime");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      // The list is sized to the row count; an empty table yields an empty list, not null.
      final List<Pdf> _result = new ArrayList<Pdf>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only id can be NULL in the schema. The other columns are NOT NULL, so they are read
        // directly.
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        _result.add(new Pdf(_tmpId, _cursor.getString(_cursorIndexOfShowName),
            _cursor.getString(_cursorIndexOfFilePath), _cursor.getLong(_cursorIndexOfCreateTime),
            _cursor.getLong(_cursorIndexOfLastModifyTime), _cursor.getString(_cursorIndexOfThumbnail)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to Room's pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
