/*
 * Maps ImageModel objects to and from rows of the ImageModel table for DAOAccess. The constructor
 * builds two statement adapters on the same database: one inserts all five columns, the other
 * deletes by imageId. addImageModel and deleteImageModel each wrap their adapter call in a
 * transaction. getImageModel runs one parameterised select and builds a new ImageModel from every
 * cursor row.
 */
package com.alvonor.imageconverter.Interface;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvonor.imageconverter.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOAccess_Impl implements DAOAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImageModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageModel;

  public DAOAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageModel = new EntityInsertionAdapter<ImageModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so addImageModel ends its transaction
        // without marking it successful and nothing is written.
        return "INSERT OR ABORT INTO `ImageModel`(`imageId`,`imageUri`,`imageName`,`imageType`,`date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageModel value) {
        // Placeholders are 1-based and follow the column order in createQuery; null strings are
        // bound as SQL NULL explicitly.
        if (value.getImageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImageId());
        }
        if (value.getImageUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUri());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageName());
        }
        if (value.getImageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageType());
        }
        // date has no null branch and is always written as an integer.
        stmt.bindLong(5, value.getDate());
      }
    };
    this.__deletionAdapterOfImageModel = new EntityDeletionOrUpdateAdapter<ImageModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on imageId alone, so the passed object's other fields are ignored; an
        // id with no matching row deletes nothing.
        return "DELETE FROM `ImageModel` WHERE `imageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageModel value) {
        if (value.getImageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImageId());
        }
      }
    };
  }

  @Override
  public void addImageModel(ImageModel imageModel) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageModel.insert(imageModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImageModel(ImageModel imageModel) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as addImageModel, so a failed delete leaves the table unchanged.
      __deletionAdapterOfImageModel.handle(imageModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImageModel> getImageModel(String imageType) {
    final String _sql = "SELECT * FROM ImageModel WHERE imageType=?";
    // Borrows a pooled query with one argument slot; release in the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageType);
    }
    Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the SELECT * column order does not matter; a missing
      // column throws.
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfImageUri = _cursor.getColumnIndexOrThrow("imageUri");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Presized to the row count; a query with no matches returns an empty list, not null.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageModel _item;
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpImageUri;
        _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item = new ImageModel(_tmpImageId,_tmpImageUri,_tmpImageName,_tmpImageType,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on normal return and on
      // exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }
}
