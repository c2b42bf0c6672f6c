/*
 * Runtime-retained Dagger qualifier; AppPreferencesHelper uses it to receive the preferences file
 * name.
 */
package com.garnonia.chatui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceInfo_Lib {
}
