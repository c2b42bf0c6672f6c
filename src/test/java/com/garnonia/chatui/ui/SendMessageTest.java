/*
 * Sends a chat message by typing into the input's first child and clicking its second child, the
 * send button. Under the "fa" locale, blank input adds no post. "سلام" reaches the server as the
 * fourth post, marked OUTGOING and stamped with a yyyy-MM-ddTHH:mm:ss time, and appears at the top
 * of the chat. For ticket "999" the send fails with the generic failure toast. A 120 s clock
 * offset gives the clock-mismatch toast instead.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import supportserver.SupportServer;

public class SendMessageTest extends ChatTest {

    private static void send(CustomHolderMessagesActivity chat, String text) {
        ViewGroup input = chat.findViewById(R.id.input);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    @Test
    @Config(qualifiers = "fa")
    public void sentMessageReachesTheServerAndTheTopOfTheChat() throws Exception {
        String id = ticketId("تغییر شماره شبا");
        CustomHolderMessagesActivity chat = openChat(id, "تغییر شماره شبا").get();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // 5 rows are the ticket's 3 posts plus 2 date headers.
        await(() -> messages.getAdapter().getItemCount() == 5);

        send(chat, "   ");
        send(chat, "سلام");
        List<SupportServer.Post> posts = server.ticket(id).posts;
        // The ticket already has 3 posts, so 4 means one send arrived. If the blank input had been
        // posted first, index 3 would not hold "سلام" and the next assert fails.
        await(() -> posts.size() == 4);
        assertEquals("سلام", posts.get(3).message);
        assertEquals("OUTGOING", posts.get(3).direction);
        // The timestamp is passed as the assert message, so a failed match prints the actual
        // value.
        assertTrue(posts.get(3).createdat, posts.get(3).createdat.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));
        // Adapter position 0 is the newest message, so the sent text must appear there once the
        // chat reloads.
        await(() -> messages.findViewHolderForAdapterPosition(0) != null && "سلام".equals(
                ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageText)).getText().toString()));
        assertNull("the blank input was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerWithoutInsertedNoticeShowsFailure() throws Exception {
        // Ticket "999" gets an answer without an inserted notice, so the send is shown as failed.
        CustomHolderMessagesActivity chat = openChat("999", "Wifi").get();
        send(chat, "سلام");
        await(() -> "خطا در ارتباط با سرور. مجددا امتحان کنید".equals(ShadowToast.getTextOfLatestToast()));

        server.setClockOffset(120_000);
        send(chat, "سلام");
        await(() -> " زمان دستگاه با زمان سرور اختلاف دارد".equals(ShadowToast.getTextOfLatestToast()));
    }
}
