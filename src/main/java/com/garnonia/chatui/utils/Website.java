/*
 * Starts a VIEW intent for the given URL and lets the system pick the app that opens it.
 */
package com.garnonia.chatui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class Website {

    private Website() {
    }

    public static void openWebSite(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
