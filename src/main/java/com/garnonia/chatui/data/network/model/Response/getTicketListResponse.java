/*
 * Holds a total count and a list of Dialog entries decoded from JSON with Gson; getTickets and
 * setTickets work on that dialogs list.
 */
package com.garnonia.chatui.data.network.model.Response;

import com.garnonia.chatui.data.network.model.Dialog;
import com.google.gson.Gson;

import java.util.List;

public class getTicketListResponse {
    int total;
    List<Dialog> dialogs;

    public getTicketListResponse(int total, List<Dialog> dialogs){
        this.total=total;
        this.dialogs=dialogs;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public List<Dialog> getTickets() {
        return dialogs;
    }
    public void setTickets(List<Dialog> dialogs) {
        this.dialogs = dialogs;
    }

    /**
     * Gson fills total and dialogs from keys of the same names; a missing total stays 0 and a
     * missing dialogs stays null.
     */
    public static getTicketListResponse JsonToObject(String JsonString) {
        Gson gson = new Gson();
        return gson.fromJson(JsonString,  getTicketListResponse.class);
    }

}
