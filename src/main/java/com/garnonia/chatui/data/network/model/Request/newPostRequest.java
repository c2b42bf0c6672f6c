/*
 * Carries a new post's dialog id, message text and creation time as strings; the constructor fills
 * all three and accessors read or change each.
 */
package com.garnonia.chatui.data.network.model.Request;

public class newPostRequest {
    String dialogid;
    String message;
    String createdat;
    public newPostRequest(String dialogid,String message, String createdat) {
        this.dialogid = dialogid;
        this.message = message;
        this.createdat = createdat;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getCreatedAt() {
        return createdat;
    }
    public void setCreatedAt(String createdat) {
        this.createdat = createdat;
    }
    /**
     * The thread-id accessors read and write the dialogid field; there is no separate thread id.
     */
    public String getThreadId() {
        return dialogid;
    }
    public void setThreadId(String dialogid) {
        this.dialogid = dialogid;

    }
}
