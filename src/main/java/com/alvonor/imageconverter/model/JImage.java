package com.alvonor.imageconverter.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * One picked image. The Uri is kept as its string so that lists of images can travel in Intent
 * extras.
 */
public class JImage implements Serializable {

    String imageUri;
    String imageName;
    String imageType;

    public JImage(Uri imageUri) {
        this(imageUri, null, null);
    }

    public JImage(Uri imageUri, String imageName, String imageType) {
        this.imageUri = imageUri.toString();
        this.imageName = imageName;
        this.imageType = imageType;
    }

    public Uri getImageUri() {
        return Uri.parse(imageUri);
    }
}
