/*
 * Opens the ticket list as a host app would, for the device named by the "device" system property
 * or DEVICE when it is unset, and prints what the screen shows. It first waits for one of three
 * outcomes: an error, some rows, or the progress bar gone. It then prints the action-bar title and
 * either the error text with its retry label or the rows. When the first page fills more than 20
 * adapter rows, it scrolls to the last row to load the next page and prints again.
 */
package com.garnonia.chatui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;

import org.junit.Test;

/**
 * The README's start: the host's part only. Against the seeded support-server stand-in, it opens
 * the ticket list as a host app does, lets it run, and prints what the screen shows.
 * Run: mvn -q test -Dtest=HostExample [-Ddevice=parent-device-1]
 */
public class HostExample extends ChatTest {

    @Test
    public void openTicketList() throws Exception {
        CustomHolderDialogsActivity activity = openList(System.getProperty("device", DEVICE));
        RecyclerView list = activity.findViewById(R.id.dialogsList);
        View error = activity.findViewById(R.id.error_layout);
        // The third condition covers a list that loads with no rows and no error, where only the
        // spinner going away shows that loading ended.
        await(() -> error.getVisibility() == View.VISIBLE || list.getChildCount() > 0
                || activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        if (error.getVisibility() == View.VISIBLE) {
            System.out.println("error: " + ((TextView) activity.findViewById(R.id.error_text)).getText()
                    + "  [" + ((TextView) activity.findViewById(R.id.error_btn_retry)).getText() + "]");
            return;
        }
        print(list);
        // Scrolling to the last position makes the list ask for the next page. The count is
        // captured first so that the wait ends on any change in row count.
        if (list.getAdapter().getItemCount() > 20) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            int shown = list.getAdapter().getItemCount();
            await(() -> list.getAdapter().getItemCount() != shown);
            System.out.println("-- scrolled to the end: page 2");
            print(list);
        }
    }

    private static void print(RecyclerView list) {
        int rows = list.getAdapter().getItemCount();
        for (int i = 0; i < rows; i++) {
            // The holder is null for positions that are not laid out, so off-screen rows are
            // counted in the total but not printed.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.dialogName);
            if (name != null) {
                System.out.println(name.getText() + " | "
                        + ((TextView) holder.itemView.findViewById(R.id.dialogDate)).getText() + " | "
                        + ((TextView) holder.itemView.findViewById(R.id.dialogLastMessage)).getText());
            } else if (holder != null) {
                System.out.println("(loading footer)");
            }
        }
        System.out.println(rows + " rows in the list, " + list.getChildCount() + " on screen");
    }
}
