/*
 * Declares paired getters and setters for the timestamp, parent device id, parent phone and child
 * phone that AppPreferencesHelper persists.
 */
package com.garnonia.chatui.data.prefs;

public interface PreferencesHelper {

    void setTimeStamp(long TimeStamp);
    long getTimeStamp();

    String getParentDeviceId();
    void setParentDeviceId(String ParentDeviceId);

    String getParentPhone();
    void setParentPhone(String ParentPhone);

    String getChildPhone();
    void setChildPhone(String ChildPhone);

}
