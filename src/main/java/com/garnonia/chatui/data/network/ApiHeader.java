/*
 * Holds the API key, user id and access token of a protected call in final fields; nothing in this
 * class reads them back.
 */
package com.garnonia.chatui.data.network;

/**
 * Header values of the protected API calls.
 */
public class ApiHeader {

    public static final class ProtectedApiHeader {

        private final String mApiKey;
        private final Long mUserId;
        private final String mAccessToken;

        public ProtectedApiHeader(String apiKey, Long userId, String accessToken) {
            mApiKey = apiKey;
            mUserId = userId;
            mAccessToken = accessToken;
        }
    }
}
