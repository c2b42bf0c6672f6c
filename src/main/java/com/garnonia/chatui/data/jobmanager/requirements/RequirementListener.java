/*
 * Callback that a RequirementProvider fires when a requirement may now be met.
 */
package com.garnonia.chatui.data.jobmanager.requirements;

public interface RequirementListener {
  void onRequirementStatusChanged();
}
