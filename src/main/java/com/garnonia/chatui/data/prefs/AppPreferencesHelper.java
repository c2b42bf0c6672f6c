/*
 * Stores a timestamp, a parent device id and parent and child phone numbers in one private
 * SharedPreferences file whose context and name Dagger injects, implementing PreferencesHelper.
 * Each setter writes through an editor and each getter reads with a fixed default, so reads need
 * no prior write.
 */
package com.garnonia.chatui.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnonia.chatui.di.ApplicationContextLib;
import com.garnonia.chatui.di.PreferenceInfo_Lib;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppPreferencesHelper implements PreferencesHelper {
    /**
     * Each key string names one stored value; changing a key orphans values already saved under
     * the old one.
     */
    private static final String PREF_KEY_TIMESTAMP = "PREF_KEY_TIMESTAMP";
    private static final String PREF_KEY_PARENT_DEVICE_ID = "PREF_KEY_PARENT_DEVICE_ID";
    private static final String PREF_KEY_ParentPhone = "PREF_KEY_ParentPhone";
    private static final String PREF_KEY_ChildPhone = "PREF_KEY_ChildPhone";

    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContextLib Context context,
                                @PreferenceInfo_Lib String prefFileName) {
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void setTimeStamp(long TimeStamp) {
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // following get sees the new value.
        mPrefs.edit().putLong(PREF_KEY_TIMESTAMP, TimeStamp).apply();
    }
    @Override
    public long getTimeStamp() {
        // Returns 0 when no timestamp has been stored.
        return mPrefs.getLong(PREF_KEY_TIMESTAMP, 0);
    }

    @Override
    public String getParentDeviceId() {
        return mPrefs.getString(PREF_KEY_PARENT_DEVICE_ID, "");
    }
    @Override
    public void setParentDeviceId(String ParentDeviceId) {
        mPrefs.edit().putString(PREF_KEY_PARENT_DEVICE_ID, ParentDeviceId).apply();
    }

    @Override
    public String getParentPhone() {
        return mPrefs.getString(PREF_KEY_ParentPhone, "");
    }
    @Override
    public void setParentPhone(String ParentPhone) {
        mPrefs.edit().putString(PREF_KEY_ParentPhone, ParentPhone).apply();
    }

    @Override
    public String getChildPhone() {
        return mPrefs.getString(PREF_KEY_ChildPhone, "");
    }
    @Override
    public void setChildPhone(String ChildPhone) {
        mPrefs.edit().putString(PREF_KEY_ChildPhone, ChildPhone).apply();
    }



}
