/*
 * Carries a dialog id and page number for a paged request of one ticket's posts.
 */
package com.garnonia.chatui.data.network.model.Request;

public class getTicketPostsRequest {
    String dialogid;
    int page;

    public getTicketPostsRequest(String dialogid, int page) {

        this.dialogid = dialogid;
        this.page = page;
    }

    /**
     * The ticket-id accessors read and write the dialogid field.
     */
    public String getTicketId() {
        return dialogid;
    }
    public void setTicketId(String dialogid) {
        this.dialogid = dialogid;
    }
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
}
