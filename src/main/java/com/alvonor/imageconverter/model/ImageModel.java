/*
 * A Room entity that is also Serializable, describing one saved file. Its fields are set once by
 * the constructor and read through getters.
 */
package com.alvonor.imageconverter.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One saved output file. It travels in Intent extras, so two models are the same file when their
 * imageId matches.
 */
@Entity
public class ImageModel implements Serializable {

    /**
     * imageId is the table's primary key and must not be null.
     */
    @PrimaryKey
    @NonNull
    String imageId;
    String imageUri;
    String imageName;
    String imageType;
    long date;

    public ImageModel(@NonNull String imageId, String imageUri, String imageName, String imageType, long date) {
        this.imageId = imageId;
        this.imageUri = imageUri;
        this.imageName = imageName;
        this.imageType = imageType;
        this.date = date;
    }

    @NonNull
    public String getImageId() {
        return imageId;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageType() {
        return imageType;
    }

    public long getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        // Only imageId is compared, so a copy rebuilt from an Intent extra equals its list entry.
        // Null or any other type gives false.
        return o instanceof ImageModel && imageId.equals(((ImageModel) o).imageId);
    }

    @Override
    public int hashCode() {
        // Hashing the same key as equals keeps hash-based collections consistent with list
        // lookups.
        return imageId.hashCode();
    }
}
