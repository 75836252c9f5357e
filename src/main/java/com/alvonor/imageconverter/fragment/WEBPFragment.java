package com.alvonor.imageconverter.fragment;

/**
 * The JPG tab's grid for stored records of type "webp".
 */
public class WEBPFragment extends JPGFragment {
    public WEBPFragment() {
        imageType = "webp";
    }
}
