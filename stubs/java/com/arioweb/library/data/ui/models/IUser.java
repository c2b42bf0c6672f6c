/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.data.ui.models;

/**
 * The author of a message.
 */
public interface IUser {
    String getId();
}
