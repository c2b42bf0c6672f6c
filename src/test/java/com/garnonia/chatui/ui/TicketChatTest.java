/*
 * Covers a ticket's chat screen. The tests open the chat from the list and check that posts show
 * in incoming or outgoing holders under date headers. Older posts load on scroll, and a page
 * larger than WorkManager's data limit still loads. GetMessageListJob's result codes are checked
 * by running it directly. An empty fixed-topic ticket sends its own opening post.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.jobs.GetMessageListJob;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;
import com.garnonia.chatui.ui.custom.holders.messages.CustomIncomingTextMessageViewHolder;
import com.garnonia.chatui.ui.custom.holders.messages.CustomOutcomingTextMessageViewHolder;

import org.junit.Test;

import java.util.Collections;
import java.util.UUID;

import supportserver.SupportServer;

public class TicketChatTest extends ChatTest {

    /**
     * Counts the positions whose bound holder is of the given class. Positions that are not laid
     * out give null, and isInstance(null) is false, so only rows on screen are counted.
     */
    static int count(RecyclerView list, Class<?> holder) {
        int found = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (holder.isInstance(list.findViewHolderForAdapterPosition(i))) {
                found++;
            }
        }
        return found;
    }

    @Test
    public void tappedTicketShowsItsPostsInTheirHolders() throws Exception {
        CustomHolderDialogsActivity list = openList(DEVICE);
        RecyclerView rows = list.findViewById(R.id.dialogsList);
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the newest ticket, number 25, so its name and id must be the ones that
        // reach the chat intent.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = awaitStarted();
        assertEquals("تیکت شماره 25", intent.getStringExtra("DialogName"));
        assertEquals(ticketId("تیکت شماره 25"), intent.getStringExtra("DialogId"));

        CustomHolderMessagesActivity chat = openChat(ticketId("تغییر شماره شبا"), "تغییر شماره شبا").get();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // 3 posts over 2 days: 3 rows and 2 date headers
        await(() -> messages.getAdapter().getItemCount() == 5 && count(messages, CustomIncomingTextMessageViewHolder.class) == 2);
        assertEquals(1, count(messages, CustomOutcomingTextMessageViewHolder.class));

        // Going back starts the list activity with the ParentDeviceId extra, so the list reopens
        // for the same account.
        chat.onBackPressed();
        Intent back = awaitStarted();
        assertEquals(CustomHolderDialogsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(DEVICE, back.getStringExtra("ParentDeviceId"));
    }

    @Test
    public void olderPagesLoadWhenScrolledUntilTheTotal() throws Exception {
        CustomHolderMessagesActivity chat = openChat(ticketId("تیکت شماره 2"), "تیکت شماره 2").get();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // one day: a date header above the posts
        await(() -> messages.getAdapter().getItemCount() == 21);
        messages.scrollToPosition(20);
        // Scrolling to the last loaded row fetches the next, older page, which adds five more
        // rows.
        await(() -> messages.getAdapter().getItemCount() == 26);
    }

    @Test
    public void pageLargerThanWorkManagerDataLoads() throws Exception {
        String id = server.addTicket(DEVICE, "Wifi", 1, "2026-12-01T10:00:00");
        for (int i = 10; i < 30; i++) {
            // Each post is 30 copies of a 12-character phrase: 10 Persian letters at 2 UTF-8 bytes
            // each plus 2 spaces, 22 bytes per copy. That is 660 bytes per post and 13,200 bytes
            // for 20 posts, above WorkManager's 10,240-byte Data limit. All 20 posts fall on one
            // day, so the chat shows 21 rows.
            server.addPost(id, String.join("", Collections.nCopies(30, "پیام طولانی ")), "INCOMING", "2026-12-01T10:" + i + ":00");
        }
        RecyclerView messages = openChat(id, "Wifi").get().findViewById(R.id.messagesList);
        await(() -> messages.getAdapter().getItemCount() == 21);
    }

    private UUID postsJob(int page, String ticketId) {
        // Runs the job directly, outside the chat screen, so its output can be read from WorkInfo.
        return app.getComponentlib().getDataManagerLib().add(GetMessageListJob.class,
                GetMessageListJob.constructParameters(), GetMessageListJob.constructData(page, ticketId)).getId();
    }

    @Test
    public void postsAnswerCodesMapToTheirResults() throws Exception {
        app.getComponentlib().getDataManagerLib().setParentDeviceId(DEVICE);
        UUID noResult = postsJob(1, "999");
        await(() -> info(noResult).getState().isFinished());
        // Ticket "999" comes back with no posts, which the job reports as "empty".
        assertEquals("empty", info(noResult).getOutputData().getString("result"));

        app.getComponentlib().getDataManagerLib().setParentDeviceId("unknown-device");
        UUID unknownDevice = postsJob(2, ticketId("تیکت شماره 2"));
        await(() -> info(unknownDevice).getState().isFinished());
        // For an unknown account, the server's error message becomes the job's cancel_message.
        assertEquals("این حساب کاربری وجود ندارد", info(unknownDevice).getOutputData().getString("cancel_message"));
    }

    @Test
    public void emptyFixedTopicTicketSendsItsOpeningRequest() throws Exception {
        // A kind-3 ticket with no posts; opening its chat should send the opening request by
        // itself.
        String id = server.addTicket(DEVICE, "تغییر نام فرزند", 3, "2026-12-01T10:00:00");
        CustomHolderMessagesActivity chat = openChat(id, "تغییر نام فرزند").get();
        await(() -> server.ticket(id).posts.size() == 1);
        SupportServer.Post post = server.ticket(id).posts.get(0);
        assertEquals("درخواست تغییر نام فرزند را دارم: 09120000002", post.message);
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // 2 rows: the opening post and its date header.
        await(() -> messages.getAdapter().getItemCount() == 2);
    }
}
