package com.alvonor.imageconverter.utils;

/**
 * The screen's own action after a back-press ad, run whether an ad showed or not.
 */
public interface AdBackScreenListener {
    void backScreenAction();
}
