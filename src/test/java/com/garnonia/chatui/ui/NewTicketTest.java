/*
 * Creates tickets from the dialog opened by the list's floating action button. A topic is picked
 * in the spinner, and accept sends the request. Topic 1 has a fixed title: it becomes a kind-3
 * ticket and opens its chat. Topic 7 shows a title field that must not be empty, and its text
 * becomes a kind-1 ticket. A 120 s clock offset makes the create request fail with the
 * clock-mismatch toast.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import supportserver.SupportServer;

public class NewTicketTest extends ChatTest {

    private View newTicketDialog(int topic) throws Exception {
        CustomHolderDialogsActivity activity = openList(DEVICE);
        View fab = activity.findViewById(R.id.floatingActionButton);
        // The button is clicked only once it is visible, after the list has loaded.
        await(() -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        // The latest dialog is the MaterialDialog the button opened; its custom view holds the
        // spinner, the title field and the accept button.
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((Spinner) view.findViewById(R.id.Spinner)).setSelection(topic);
        await(() -> ((Spinner) view.findViewById(R.id.Spinner)).getSelectedItemPosition() == topic);
        return view;
    }

    private SupportServer.Ticket awaitNewTicket() throws Exception {
        // DEVICE starts with 25 tickets, so 26 means the new one has arrived, and it is the last
        // entry, at index 25.
        await(() -> server.tickets(DEVICE).size() == 26);
        return server.tickets(DEVICE).get(25);
    }

    @Test
    public void fixedTopicMakesKind3TicketAndOpensItsChat() throws Exception {
        newTicketDialog(1).findViewById(R.id.accept_button).performClick();
        SupportServer.Ticket ticket = awaitNewTicket();
        assertEquals("تغییر شماره تلفن فرزند", ticket.title);
        assertEquals(3, ticket.kind);
        Intent chat = awaitStarted();
        assertEquals(CustomHolderMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the ticket the server just created, through the DialogId extra.
        assertEquals(ticket.id, chat.getStringExtra("DialogId"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void errorCodeAnswerShowsItsMessage() throws Exception {
        View view = newTicketDialog(1);
        // The offset is set after the dialog is open, so the list loads normally and only the
        // create request meets the mismatch.
        server.setClockOffset(120_000);
        view.findViewById(R.id.accept_button).performClick();
        await(() -> " زمان دستگاه با زمان سرور اختلاف دارد".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void freeTitleIsRequiredAndMakesKind1Ticket() throws Exception {
        View view = newTicketDialog(7);
        EditText title = view.findViewById(R.id.name_et);
        assertEquals(View.VISIBLE, title.getVisibility());
        view.findViewById(R.id.accept_button).performClick();
        // An empty title is rejected with a toast, and the dialog stays open for a retry.
        assertEquals("عنوان تیکت را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        title.setText("Wifi");
        view.findViewById(R.id.accept_button).performClick();
        SupportServer.Ticket ticket = awaitNewTicket();
        assertEquals("Wifi", ticket.title);
        assertEquals(1, ticket.kind);
    }
}
