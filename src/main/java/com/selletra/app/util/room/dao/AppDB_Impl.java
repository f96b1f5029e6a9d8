/*
 * Builds the SQLite open helper for a version 1 schema with two tables, creates them on first
 * open, and records an identity hash that Room checks on later opens. The open callback stores the
 * database handle and starts the invalidation tracker, which watches both tables so observers
 * learn of writes. The two DAO getters create their objects lazily and share this database, and
 * clearAllTables empties both tables in one transaction.
 */
package com.selletra.app.util.room.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room database for AppDB: version 1 with the pdf and tableStatus tables, found by
 * Room.databaseBuilder under this name.
 */
public final class AppDB_Impl extends AppDB {
  private static final String IDENTITY_HASH = "selletra-appdb-1";

  private volatile PdfDao _pdfDao;

  private volatile TableStatusDao _tableStatusDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdf` (`id` INTEGER, `showName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tableStatus` (`id` INTEGER, `tableName` TEXT NOT NULL, `action` TEXT NOT NULL, `dataId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the hash that RoomOpenHelper compares with IDENTITY_HASH on each later
        // open; both hash arguments passed below are this same value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pdf`");
        _db.execSQL("DROP TABLE IF EXISTS `tableStatus`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room runs every query through mDatabase, and the tracker needs the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables and no views; only the pdf and
    // tableStatus names are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "pdf", "tableStatus");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A failure in either delete skips setTransactionSuccessful, so both deletes are rolled back
      // together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pdf`");
      _db.execSQL("DELETE FROM `tableStatus`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended. SQLite refuses VACUUM
      // inside a transaction, so it is skipped when this call was nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PdfDao pdfDao() {
    // This is double-checked locking on a volatile field: the lock is taken only while the DAO is
    // still null, and each database instance ends up with a single PdfDao_Impl.
    if (_pdfDao == null) {
      synchronized (this) {
        if (_pdfDao == null) {
          _pdfDao = new PdfDao_Impl(this);
        }
      }
    }
    return _pdfDao;
  }

  @Override
  public TableStatusDao tableStatusDao() {
    if (_tableStatusDao == null) {
      synchronized (this) {
        if (_tableStatusDao == null) {
          _tableStatusDao = new TableStatusDao_Impl(this);
        }
      }
    }
    return _tableStatusDao;
  }
}
