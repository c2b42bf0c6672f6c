/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.data.ui.models;

import java.util.Date;

/**
 * A chat message as the lists show it.
 */
public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
