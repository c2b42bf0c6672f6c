/*
 * Opens the ticket list and taps the contact menu items. Each item must start its intent using the
 * contact values the server returns: a dial intent, a mailto intent and a Telegram link. An error
 * answer and a dropped connection instead show their messages in a Snackbar.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;

import org.junit.Test;

public class ContactSupportTest extends ChatTest {

    @Test
    public void menuItemsStartTheMatchingIntentWithTheServersValue() throws Exception {
        CustomHolderDialogsActivity activity = openList(DEVICE);
        shadowOf(activity).clickMenuItem(R.id.call);
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals("tel:02100000000", dial.getDataString());

        shadowOf(activity).clickMenuItem(R.id.email);
        Intent mail = awaitStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.org", mail.getDataString());

        shadowOf(activity).clickMenuItem(R.id.telegram);
        assertEquals("https://t.me/support_desk", awaitStarted().getDataString());
    }

    @Test
    public void errorCodeAndTransportFailureShowTheirMessages() throws Exception {
        CustomHolderDialogsActivity activity = openList("unknown-device");
        shadowOf(activity).clickMenuItem(R.id.call);
        // For an account the server does not know, the tap shows the server's account-missing
        // message instead of starting an intent.
        await(() -> "این حساب کاربری وجود ندارد".equals(snackbarText(activity)));

        // After the server stops, the request fails at the transport level, and the WhatsApp item
        // shows the connection-error text.
        server.stop();
        shadowOf(activity).clickMenuItem(R.id.whatsapp);
        await(() -> "خطا در اتصال به سرور".equals(snackbarText(activity)));
    }

    private static String snackbarText(CustomHolderDialogsActivity activity) {
        // snackbar_text is Material's id for a Snackbar's message view. The lookup returns null
        // until a Snackbar is shown, so the await keeps polling.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
