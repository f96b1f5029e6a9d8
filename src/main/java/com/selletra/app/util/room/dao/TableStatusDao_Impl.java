/*
 * Maps TableStatus objects to rows of the tableStatus table through Room. The constructor builds
 * three statement adapters, one each for insert, delete and update, which bind an object's fields
 * to positional parameters. Each write method runs one adapter inside its own transaction on the
 * shared database. The two read methods run a fixed query sorted by createTime descending and turn
 * each cursor row back into a TableStatus through its five-argument constructor, so both lists
 * come out newest first.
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

import com.selletra.app.data.TableStatus;

import java.util.ArrayList;
import java.util.List;

public final class TableStatusDao_Impl implements TableStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TableStatus> __insertionAdapterOfTableStatus;

  private final EntityDeletionOrUpdateAdapter<TableStatus> __deletionAdapterOfTableStatus;

  private final EntityDeletionOrUpdateAdapter<TableStatus> __updateAdapterOfTableStatus;

  public TableStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 5 follow the column list in the query, so adding a column means
    // changing the query and bind together. OR REPLACE makes an insert that clashes with an
    // existing row on a unique or primary-key constraint replace that row instead of failing.
    this.__insertionAdapterOfTableStatus = new EntityInsertionAdapter<TableStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tableStatus` (`id`,`tableName`,`action`,`dataId`,`createTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TableStatus value) {
        // The id is a nullable Long, so a null id is bound as SQL NULL instead of being unboxed,
        // which would throw.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getTableName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTableName());
        }
        if (value.getAction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAction());
        }
        // dataId and createTime are read as primitives, so they are always bound and never NULL.
        statement.bindLong(4, value.getDataId());
        statement.bindLong(5, value.getCreateTime());
      }
    };
    // Deletes by id alone and ignores the object's other fields. A null id binds NULL, and since
    // id = NULL is never true in SQL, nothing is deleted.
    this.__deletionAdapterOfTableStatus = new EntityDeletionOrUpdateAdapter<TableStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tableStatus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TableStatus value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites every column of the row whose id matches. The id is bound twice: at position 1 for
    // the SET and at position 6 for the WHERE. With a null id the WHERE matches no row. OR ABORT
    // stops the statement on a constraint violation, and the exception reaches the caller.
    this.__updateAdapterOfTableStatus = new EntityDeletionOrUpdateAdapter<TableStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tableStatus` SET `id` = ?,`tableName` = ?,`action` = ?,`dataId` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TableStatus value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getTableName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTableName());
        }
        if (value.getAction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAction());
        }
        statement.bindLong(4, value.getDataId());
        statement.bindLong(5, value.getCreateTime());
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final TableStatus tableStatus) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking write
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableStatus.insert(tableStatus);
      // Marking success before endTransaction commits the insert. If the adapter throws, this step
      // is skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TableStatus tableStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that number is dropped here, so a delete
      // that matches nothing passes silently.
      __deletionAdapterOfTableStatus.handle(tableStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TableStatus tableStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an update that matches no row changes nothing and reports nothing to the
      // caller.
      __updateAdapterOfTableStatus.handle(tableStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TableStatus> getAll() {
    final String _sql = "select * from tableStatus order by createTime desc";
    // The query takes zero bound arguments. The query object comes from Room's shared pool and
    // must go back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<TableStatus> _result = new ArrayList<TableStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TableStatus _item;
        final Long _tmpId;
        // Only id goes through isNull, because it is the only nullable numeric field of
        // TableStatus.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item = new TableStatus(_tmpId,_tmpTableName,_tmpAction,_tmpDataId,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here frees both even when row mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableStatus> getLast() {
    // LIMIT 1 makes the list hold at most one row, the newest by createTime. An empty table gives
    // an empty list, and when rows share the same createTime, SQLite picks which one comes back.
    final String _sql = "select * from tableStatus order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<TableStatus> _result = new ArrayList<TableStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TableStatus _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item = new TableStatus(_tmpId,_tmpTableName,_tmpAction,_tmpDataId,_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
