/*
 * Starts a SENDTO intent for a mailto URI so a mail app opens addressed to the given email.
 */
package com.garnonia.chatui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class Email {

    private Email() {
    }

    public static void sendEmail(String email, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }
}
