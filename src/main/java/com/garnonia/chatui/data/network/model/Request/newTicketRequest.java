package com.garnonia.chatui.data.network.model.Request;

public class newTicketRequest {
    String title;
    int departemnt;

    /**
     * departemnt is the kind: 3 for a fixed topic, 1 for a free title.
     */
    public newTicketRequest(String title, int departemnt) {
        this.title = title;
        this.departemnt = departemnt;
    }
}
