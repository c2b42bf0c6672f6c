/*
 * Dagger module that assembles the chat library's HTTP stack. It provides a Gson converter, a
 * Retrofit instance built on an OkHttp client that passes each request through
 * EncodeRequestInterceptor, and the ApiInterface implementation Retrofit creates from that
 * instance. The pieces are joined by qualifiers: Retrofit takes the Gson_Lib converter and the
 * Base_Url_Lib string, and the API client takes the Retrofit_Lib instance. Because these are
 * @Singleton, one client and one Retrofit are shared within the component.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.network.ApiInterface;
import com.garnonia.chatui.data.network.Security.EncodeRequestInterceptor;
import com.garnonia.chatui.di.ApiClinetLib;
import com.garnonia.chatui.di.Base_Url_Lib;
import com.garnonia.chatui.di.Gson_Lib;
import com.garnonia.chatui.di.Retrofit_Lib;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkLibModule {

    @Provides
    @Gson_Lib
    @Singleton
    Converter.Factory provideGsonConverter() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Retrofit_Lib
    @Singleton
    Retrofit provideRetrofit(@Gson_Lib Converter.Factory converter, @Base_Url_Lib String baseUrl) {
        // Added as an application interceptor, EncodeRequestInterceptor sees each call once,
        // before OkHttp's own retry and redirect handling.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new EncodeRequestInterceptor())
                .build();

        // Retrofit rejects a base URL whose path does not end in a slash, and the RxJava2 adapter
        // lets ApiInterface methods return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @ApiClinetLib
    @Singleton
    ApiInterface provideApiClient(@Retrofit_Lib Retrofit retrofit) {
        // Retrofit builds a dynamic implementation of ApiInterface from its annotated methods, and
        // @Singleton keeps one for the component.
        return retrofit.create(ApiInterface.class);
    }

    @Provides
    @Base_Url_Lib
    String provideBaseUrlString() {
        return "https://chat-backend.example/api/";
    }
}
