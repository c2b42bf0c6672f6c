/*
 * Runtime-retained Dagger scope annotation for bindings shared within one component.
 */
package com.garnonia.chatui.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerJob {
}
