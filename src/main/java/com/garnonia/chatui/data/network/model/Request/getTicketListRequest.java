/*
 * Request body carrying only the page number of the ticket list to fetch.
 */
package com.garnonia.chatui.data.network.model.Request;

public class getTicketListRequest {
    int page;

    public getTicketListRequest(int page) {
        this.page = page;
    }
}
