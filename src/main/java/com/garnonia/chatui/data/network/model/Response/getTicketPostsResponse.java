package com.garnonia.chatui.data.network.model.Response;

import com.garnonia.chatui.data.network.model.Message;
import com.google.gson.Gson;

import java.util.List;

public class getTicketPostsResponse {
    int total;
    List<Message> messages;

    /**
     * The ticket's post count on the server, not the size of this page.
     */
    public int getTotal() {
        return total;
    }

    /**
     * This page's posts, newest first.
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Default Gson naming: the JSON keys are total and messages.
     */
    public static getTicketPostsResponse JsonToObject(String JsonString) {
        Gson gson = new Gson();
        return gson.fromJson(JsonString, getTicketPostsResponse.class);
    }
}
