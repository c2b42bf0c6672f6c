package com.garnonia.chatui.di.module;

/**
 * The setting that points the app at the support-server stand-in: a NetworkLibModule whose base
 * URL names it, handed to DaggerLibChatComponent's builder.
 */
public class LocalNetworkLibModule extends NetworkLibModule {
    private final String baseUrl;

    public LocalNetworkLibModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    String provideBaseUrlString() {
        return baseUrl;
    }
}
