/*
 * Image item callbacks; full view gets only a position, no view.
 */
package com.alvonor.imageconverter.Interface;

import android.view.View;

public interface ImageClickListener {
    void onClick(int pos, View view);
    void onFullView(int pos);
    void onLongPress(int pos, View view);
}
