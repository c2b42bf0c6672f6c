/*
 * Chat participant holding an id, name, avatar and online flag; only the id is exposed, through
 * the IUser contract.
 */
package com.garnonia.chatui.data.network.model;

import com.arioweb.library.data.ui.models.IUser;

/**
 * A chat participant: the support desk or the parent.
 */
public class User implements IUser {
    String id;
    String name;
    String avatar;
    boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }
}
