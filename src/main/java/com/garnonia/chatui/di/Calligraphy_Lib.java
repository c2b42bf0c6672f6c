/*
 * Dagger qualifier, retained at runtime, that separates bindings sharing one type.
 */
package com.garnonia.chatui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Calligraphy_Lib {
}
