package com.alvonor.imageconverter.helper;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvonor.imageconverter.Interface.DAOAccess;
import com.alvonor.imageconverter.model.ImageModel;

/**
 * The app's one database of saved files. The tabs read it on the main thread, so main-thread
 * queries are allowed.
 */
@Database(entities = {ImageModel.class}, version = 1, exportSchema = false)
public abstract class DBHelper extends RoomDatabase {

    private static DBHelper instance;

    public abstract DAOAccess daoAccess();

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DBHelper.class, "image_converter.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
