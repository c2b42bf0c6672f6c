/*
 * Chat message model implementing IMessage, built either by the constructor or by Gson from a JSON
 * array through JsonToArray. The direction string decides which user getUser reports. The creation
 * time is stored as raw text and parsed into a Date on each getCreatedAt call.
 */
package com.garnonia.chatui.data.network.model;

import com.arioweb.library.data.ui.models.IMessage;
import com.arioweb.library.data.ui.models.IUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Message implements IMessage {
    String id;
    String message;
    String createdat;
    String direction;


    public enum DirectionMessage {
        INCOMING("INCOMING"),
        OUTGOING("OUTGOING");
        private final String direction;

        DirectionMessage(String direction) {
            this.direction = direction;
        }

        public String getDirection() {
            return direction;
        }
    }

    String chatid;

    public Message(String chatid, String id, String message, String createdat, String direction) {
        this.chatid = chatid;
        this.id = id;
        this.message = message;
        this.createdat = createdat;
        this.direction = direction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public IUser getUser() {
        // The direction is compared with the enum's strings. "INCOMING" gives HelpDesk user "13",
        // "OUTGOING" gives user "3", any other value gives null, and a null direction throws
        // NullPointerException from equals.
        if (direction.equals(DirectionMessage.INCOMING.getDirection())) {
            return new User("13", "HelpDesk", "avatar",false);
        } else if (direction.equals(DirectionMessage.OUTGOING.getDirection())) {
            return new User("3", "My", "avatar",false);

        } else {
            return null;
        }
    }

    @Override
    public Date getCreatedAt() {
        // A new formatter is built on every call. The pattern has no zone part, so the text is
        // read in the default time zone. Parsing starts at the beginning, so trailing text such as
        // fractional seconds is ignored.
        DateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date(); // used when parsing fails

        try {
            // A null createdat throws NullPointerException here, which this catch does not handle.
            date = sdf.parse(createdat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getCreatedAtString() {
        return createdat;
    }

    public void setText(String message) {
        this.message = message;
    }

    public void setCreatedAt(String createdat) {
        this.createdat = createdat;
    }


    public String getChatId() {
        return chatid;
    }

    public void setChatId(String chatid) {
        this.chatid = chatid;
    }

    public static ArrayList<Message> JsonToArray(String message) {

        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic ArrayList<Message> type, so Gson fills fields
        // by their names. Null or empty input returns null, not an empty list.
        return gson.fromJson(message, new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

}
