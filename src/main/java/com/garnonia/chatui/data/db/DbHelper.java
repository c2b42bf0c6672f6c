package com.garnonia.chatui.data.db;

/**
 * Local database contract; the chat keeps nothing in a database yet.
 */
public interface DbHelper {
}
