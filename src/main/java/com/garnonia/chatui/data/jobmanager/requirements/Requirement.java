package com.garnonia.chatui.data.jobmanager.requirements;

import androidx.annotation.NonNull;

import com.garnonia.chatui.data.jobmanager.Job;

import java.io.Serializable;

/**
 * Represents a condition under which a {@link Job} should run.
 */
public interface Requirement extends Serializable {

  /**
   * Retrieve whether this requirement has been met.
   */
  boolean isPresent(@NonNull Job job);

  /**
   * Called when a job using this requirement has a retry attempt scheduled.
   */
  void onRetry(@NonNull Job job);
}
