package com.garnonia.chatui.data;

import com.garnonia.chatui.data.db.DbHelper;
import com.garnonia.chatui.data.jobmanager.iJobManager;
import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.prefs.PreferencesHelper;

/**
 * One entry point to storage, the support API and the job manager.
 */
public interface DataManagerLib extends DbHelper, PreferencesHelper, ApiHelper, iJobManager {
}
