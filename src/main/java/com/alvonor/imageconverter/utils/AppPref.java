package com.alvonor.imageconverter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and the folder that converted files are saved into.
 */
public class AppPref {

    static final String PREF_NAME = "AppPref";
    static final String IS_ADFREE = "isAdfree";
    static final String IS_TERMS_ACCEPT = "isTermsAccept";
    static final String IS_RATE_US = "isRateUs";
    static final String IS_RATE_ACTION = "isRateAction";
    static final String SAVED_URI = "savedUri";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Nothing in the app sets this flag: it stays false unless the preference itself is set. */
    public static boolean getIsAdfree(Context context) {
        return getPref(context).getBoolean(IS_ADFREE, false);
    }

    public static boolean IsTermsAccept(Context context) {
        return getPref(context).getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setTermsAccept(Context context, boolean value) {
        getPref(context).edit().putBoolean(IS_TERMS_ACCEPT, value).apply();
    }

    public static boolean IsRateUs(Context context) {
        return getPref(context).getBoolean(IS_RATE_US, false);
    }

    public static void setRateUs(Context context, boolean value) {
        getPref(context).edit().putBoolean(IS_RATE_US, value).apply();
    }

    public static boolean isRateAction(Context context) {
        return getPref(context).getBoolean(IS_RATE_ACTION, false);
    }

    public static void setRateAction(Context context, boolean value) {
        getPref(context).edit().putBoolean(IS_RATE_ACTION, value).apply();
    }

    /** The tree Uri of the save folder as a string, or null until one is chosen. */
    public static String getSavedUri(Context context) {
        return getPref(context).getString(SAVED_URI, null);
    }

    public static void setSavedUri(Context context, String uri) {
        getPref(context).edit().putString(SAVED_URI, uri).apply();
    }
}
