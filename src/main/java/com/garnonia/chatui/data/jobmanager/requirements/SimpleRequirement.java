/*
 * Base for requirements that ignore which Job asks: isPresent(Job) defers to the no-argument
 * isPresent, and onRetry does nothing.
 */
package com.garnonia.chatui.data.jobmanager.requirements;

import androidx.annotation.NonNull;

import com.garnonia.chatui.data.jobmanager.Job;

public abstract class SimpleRequirement implements Requirement {

  public abstract boolean isPresent();

  @Override
  public boolean isPresent(@NonNull Job job) {
    return isPresent();
  }

  @Override
  public void onRetry(@NonNull Job job) {}
}
