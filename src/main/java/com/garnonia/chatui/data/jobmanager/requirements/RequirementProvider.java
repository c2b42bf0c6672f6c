package com.garnonia.chatui.data.jobmanager.requirements;

import androidx.annotation.NonNull;

/**
 * Notifies its listener when requirements may be met.
 */
public interface RequirementProvider {
  /**
   * Takes a single listener. The interface offers no way to remove it.
   */
  void setListener(@NonNull RequirementListener listener);
}
