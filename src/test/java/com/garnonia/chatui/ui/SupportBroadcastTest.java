/*
 * Sends the support-message broadcast and checks what reloads. An open chat reloads and shows the
 * new answer at the top, but it stops reacting once paused. An open ticket list reloads with the
 * new ticket first, and its paging starts over from page 2.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SupportBroadcastTest extends ChatTest {

    /**
     * The action string must match the one the receivers register for; the intents carry no
     * extras.
     */
    private static final String ACTION = "com.rallato.pcontroladmin.broadcast_support_message";

    private static String text(RecyclerView list, int position, int view) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The method returns null while the position is not laid out, so the await conditions keep
        // polling instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void supportAnswerReloadsTheOpenChatUntilPaused() throws Exception {
        String id = ticketId("تغییر شماره شبا");
        ActivityController<CustomHolderMessagesActivity> chat = openChat(id, "تغییر شماره شبا");
        RecyclerView messages = chat.get().findViewById(R.id.messagesList);
        await(() -> messages.getAdapter().getItemCount() == 5);

        server.answer(id, "پاسخ تازه");
        app.sendBroadcast(new Intent(ACTION));
        await(() -> "پاسخ تازه".equals(text(messages, 0, R.id.messageText)));
        // The row count after the first reload is the baseline; a second reload while paused would
        // change it.
        int shown = messages.getAdapter().getItemCount();

        chat.pause();
        server.answer(id, "پاسخ دیگر");
        app.sendBroadcast(new Intent(ACTION));
        // settle lets any reload the broadcast might start finish, so an unchanged count shows
        // that none ran.
        settle();
        assertEquals(shown, messages.getAdapter().getItemCount());
    }

    @Test
    public void supportBroadcastReloadsTheOpenList() throws Exception {
        CustomHolderDialogsActivity list = openList(DEVICE);
        RecyclerView rows = list.findViewById(R.id.dialogsList);
        await(() -> "تیکت شماره 25".equals(text(rows, 0, R.id.dialogName)));
        rows.scrollToPosition(20);
        // 25 rows: 20 tickets on page 1 plus the remaining 5 on page 2, with the footer gone.
        await(() -> rows.getAdapter().getItemCount() == 25);

        server.addTicket(DEVICE, "تیکت تازه", 1, "2026-12-01T10:00:00");
        app.sendBroadcast(new Intent(ACTION));
        await(() -> "تیکت تازه".equals(text(rows, 0, R.id.dialogName)));
        // the new first page pages on from page 2 again
        rows.scrollToPosition(20);
        // 26 tickets now: 20 on the fresh page 1 and 6 on page 2.
        await(() -> rows.getAdapter().getItemCount() == 26);
    }
}
