/*
 * Runtime-retained Dagger qualifier, distinct from the data.DataManagerLib type of the same simple
 * name.
 */
package com.garnonia.chatui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DataManagerLib {
}
