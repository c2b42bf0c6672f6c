package com.garnonia.chatui.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garnonia.chatui.R;

public final class Dialog {

    private Dialog() {
    }

    /**
     * Shows the new-ticket dialog; its custom view holds the topic Spinner, name_et and
     * accept_button.
     */
    public static MaterialDialog newTicketDialog(Activity activity) {
        return new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_new_ticket, true)
                .show();
    }
}
