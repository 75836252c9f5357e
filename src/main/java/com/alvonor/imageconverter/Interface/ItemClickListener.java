/*
 * Single callback reporting the position of a clicked item.
 */
package com.alvonor.imageconverter.Interface;

public interface ItemClickListener {
    void onClick(int position);
}
