/*
 * Room data access for ImageModel rows: list by type, insert one, delete one.
 */
package com.alvonor.imageconverter.Interface;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.alvonor.imageconverter.model.ImageModel;

import java.util.List;

@Dao
public interface DAOAccess {

    /**
     * A null imageType matches no rows, since SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM ImageModel WHERE imageType=:imageType")
    List<ImageModel> getImageModel(String imageType);

    @Insert
    void addImageModel(ImageModel imageModel);

    @Delete
    void deleteImageModel(ImageModel imageModel);



}
