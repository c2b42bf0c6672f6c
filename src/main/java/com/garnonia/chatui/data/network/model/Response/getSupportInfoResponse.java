/*
 * Holds the support contact values (phone, Telegram, Instagram, WhatsApp and email) as strings and
 * builds them from a JSON string with Gson through JsonToObject.
 */
package com.garnonia.chatui.data.network.model.Response;

import com.google.gson.Gson;

public class getSupportInfoResponse {
    String Phone;
    String Telegram;
    String Instagram;
    String WhatsApp;
    String Email;

    public getSupportInfoResponse(String Phone, String Telegram,String Instagram,String WhatsApp,String Email) {
        this.Phone = Phone;
        this.Telegram = Telegram;
        this.Instagram = Instagram;
        this.WhatsApp = WhatsApp;
        this.Email = Email;
    }
    public String getPhone() {
        return Phone;
    }
    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
    public String getTelegram() {
        return Telegram;
    }
    public void setTelegram(String Telegram) {
        this.Telegram = Telegram;
    }
    public String getInstagram() {
        return Instagram;
    }
    public void setInstagram(String Instagram) {
        this.Instagram = Instagram;
    }
    public String getWhatsApp() {
        return WhatsApp;
    }
    public void setWhatsApp(String WhatsApp) {
        this.WhatsApp = WhatsApp;
    }
    public String getEmail() {
        return Email;
    }
    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     * A new Gson matches JSON keys to these field names exactly, so keys need the same capital
     * first letter; keys absent from the JSON leave their fields null, and malformed JSON makes
     * Gson throw.
     */
    public static getSupportInfoResponse JsonToObject(String JsonString) {
        Gson gson = new Gson();
        return gson.fromJson(JsonString,  getSupportInfoResponse.class);
    }
}
