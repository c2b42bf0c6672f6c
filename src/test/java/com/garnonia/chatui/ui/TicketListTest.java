/*
 * Checks the ticket list for DEVICE. The first page shows 20 tickets plus a footer, newest first,
 * with the action button visible. Scrolling loads the remaining 5. format turns dates into a time,
 * "yesterday" or a full date by age. A failed page-2 load shows its message and a retry button in
 * the footer, and the button loads the page. An error answer on the first load shows the error
 * layout, whose retry button loads again.
 */
package com.garnonia.chatui.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.R;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketListTest extends ChatTest {

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.dialogName)).getText().toString();
    }

    @Test
    public void pagesOfTicketsNewestFirst() throws Exception {
        CustomHolderDialogsActivity activity = openList(DEVICE);
        RecyclerView list = activity.findViewById(R.id.dialogsList);
        // 21 rows are 20 tickets plus the paging footer at position 20.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("تیکت شماره 25", rowName(list, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floatingActionButton).getVisibility());

        list.scrollToPosition(20);
        // 25 rows: all tickets, with no footer left because the total is reached.
        await(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void rowDatesReadByAge() {
        CustomHolderDialogsActivity activity = openList(DEVICE);
        Date now = new Date();
        // A date from today shows as HH:mm in the default time zone, and one exactly 24 hours
        // earlier shows as "دیروز" (yesterday).
        assertEquals(new SimpleDateFormat("HH:mm").format(now), activity.format(now));
        assertEquals("دیروز", activity.format(new Date(now.getTime() - 24 * 3600 * 1000L)));
        // The deprecated Date constructor counts years from 1900 and months from 0, so 2020 - 1900
        // with month 0 and day 1 is 1 January 2020.
        assertEquals("1 January 2020", activity.format(new Date(2020 - 1900, 0, 1)));
    }

    @Test
    public void failedPageShowsRetryInTheFooterThatLoadsIt() throws Exception {
        RecyclerView list = openList(DEVICE).findViewById(R.id.dialogsList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        server.setClockOffset(120_000);
        list.scrollToPosition(20);
        await(() -> list.findViewHolderForAdapterPosition(20) != null
                && ((ViewGroup) list.findViewHolderForAdapterPosition(20).itemView).getChildAt(2).getVisibility() == View.VISIBLE);
        ViewGroup footer = (ViewGroup) list.findViewHolderForAdapterPosition(20).itemView;
        assertEquals(" زمان دستگاه با زمان سرور اختلاف دارد", ((TextView) footer.getChildAt(1)).getText().toString());

        // The offset is reset before the retry so that the reloaded page 2 succeeds.
        server.setClockOffset(0);
        footer.getChildAt(2).performClick();
        await(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void errorAnswerShowsErrorAndRetryLoadsAgain() throws Exception {
        CustomHolderDialogsActivity activity = openList("unknown-device");
        View errorLayout = activity.findViewById(R.id.error_layout);
        await(() -> errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("این حساب کاربری وجود ندارد", ((TextView) activity.findViewById(R.id.error_text)).getText().toString());

        // Once the account exists with one ticket, the retry loads a single row and no footer.
        server.addAccount("unknown-device");
        server.addTicket("unknown-device", "Wifi", 1, "2026-12-01T10:00:00");
        activity.findViewById(R.id.error_btn_retry).performClick();
        RecyclerView list = activity.findViewById(R.id.dialogsList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
