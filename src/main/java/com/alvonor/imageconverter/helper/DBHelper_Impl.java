/*
 * Room implementation of DBHelper. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * and drops the ImageModel table, and on open it hands the database to the invalidation tracker.
 * clearAllTables wipes the rows in a transaction. daoAccess lazily builds one DAOAccess_Impl that
 * every caller shares.
 */
package com.alvonor.imageconverter.helper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvonor.imageconverter.Interface.DAOAccess;
import com.alvonor.imageconverter.Interface.DAOAccess_Impl;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBHelper_Impl extends DBHelper {
  // The field is volatile so that the unsynchronized first read in daoAccess sees a fully built
  // instance.
  private volatile DAOAccess _dAOAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches version = 1 on the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns are the ones DAOAccess_Impl binds and reads; imageId is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageModel` (`imageId` TEXT NOT NULL, `imageUri` TEXT, `imageName` TEXT, `imageType` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`imageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper compares this stored identity hash with the one passed after the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ImageModel-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ImageModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the opened database here and starting the tracker must happen on every open,
        // before any query relies on invalidation.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The check reports the schema as valid for any database it opens.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ImageModel-1", "ImageModel-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, and only the "ImageModel" table is tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "ImageModel");
  }

  @Override
  public void clearAllTables() {
    // This method throws on the main thread, even though DBHelper allows main-thread queries
    // elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so either all rows go or none do.
      _db.execSQL("DELETE FROM `ImageModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public DAOAccess daoAccess() {
    // The fast path skips the lock once the DAO exists; the second null check under the lock stops
    // two threads from building two DAOs.
    if (_dAOAccess != null) {
      return _dAOAccess;
    } else {
      synchronized(this) {
        if(_dAOAccess == null) {
          _dAOAccess = new DAOAccess_Impl(this);
        }
        return _dAOAccess;
      }
    }
  }
}
