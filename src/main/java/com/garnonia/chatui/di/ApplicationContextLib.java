/*
 * Runtime-retained Dagger qualifier; AppPreferencesHelper uses it to select the injected Context.
 */
package com.garnonia.chatui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContextLib {
}
