/*
 * Watches connectivity broadcasts and tells its listener when the network requirement holds. The
 * constructor registers a receiver on the application context. On each broadcast the receiver
 * checks the requirement and calls the listener only if it is present, so losing the network never
 * triggers a callback.
 */
package com.garnonia.chatui.data.jobmanager.requirements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

public class NetworkRequirementProvider implements RequirementProvider {

  private final NetworkRequirement requirement;

  /**
   * Null until setListener is called, and broadcasts that arrive before then are dropped.
   */
  private RequirementListener listener;

  public NetworkRequirementProvider(@NonNull Context context) {
    this.requirement = new NetworkRequirement(context);
    final IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (listener == null) return;

        if (requirement.isPresent()) {
          listener.onRequirementStatusChanged();
        }
      }
    }, networkFilter);
  }

  @Override
  public void setListener(@NonNull RequirementListener listener) {
    this.listener = listener;
  }
}
