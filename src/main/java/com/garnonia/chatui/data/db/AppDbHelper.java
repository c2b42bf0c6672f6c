/*
 * A database helper with no members: the constructor takes the application context for injection
 * and ignores it.
 */
package com.garnonia.chatui.data.db;

import android.content.Context;

import com.garnonia.chatui.di.ApplicationContextLib;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDbHelper implements DbHelper {

    @Inject
    public AppDbHelper(@ApplicationContextLib Context context) {
    }
}
