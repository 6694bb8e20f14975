/*
 * Supplies the base addresses from which every request and image path is built.
 */
package com.lanvarex.ballariinfo.Activity;

import android.content.Context;

/**
 * Where the app's backend is: KEY_URL for its PHP endpoints, KEY_URL_FILE for its uploaded files.
 * The system property ballariinfo.server points them at a server; by default it is the stand-in
 * server on this machine.
 */
public class SessionManager {

    public static final String KEY_URL = System.getProperty("ballariinfo.server", "http://localhost:8080/");
    /**
     * This is fixed once when the class loads. KEY_URL must end in a slash, because page and
     * folder names are appended to it directly.
     */
    public static final String KEY_URL_FILE = KEY_URL + "uploads/";

    Context context;

    public SessionManager(Context context) {
        this.context = context;
    }
}
