/*
 * Lets an object receive an Android Context after it has been constructed.
 */
package com.garnonia.chatui.data.jobmanager.requirements;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextDependent {
  void setContext(@NonNull Context context);
}
