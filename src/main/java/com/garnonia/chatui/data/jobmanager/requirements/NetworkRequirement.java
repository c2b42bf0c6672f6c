/*
 * A requirement that holds while NetworkUtils reports a connection for the held context.
 */
package com.garnonia.chatui.data.jobmanager.requirements;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnonia.chatui.utils.NetworkUtils;

/**
 * Met while the device has a network connection.
 */
public class NetworkRequirement extends SimpleRequirement implements ContextDependent {

    /**
     * Transient, so after deserialization it is null until setContext supplies a context again;
     * isPresent should only run after that.
     */
    private transient Context context;

    public NetworkRequirement(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean isPresent() {
        return NetworkUtils.isNetworkConnected(context);
    }
}
