package com.garnonia.chatui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class Phone {

    private Phone() {
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(String phone, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
