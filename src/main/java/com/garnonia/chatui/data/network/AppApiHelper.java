/*
 * Implements ApiHelper by forwarding every call, argument for argument, to the injected Retrofit
 * ApiInterface and adding no logic of its own. Dagger builds it through the @Inject constructor,
 * and the ApiInterface it receives is the one bound under @ApiClinetLib. @Singleton makes a scoped
 * component share one instance.
 */
package com.garnonia.chatui.data.network;

import com.garnonia.chatui.data.network.model.Request.getTicketListRequest;
import com.garnonia.chatui.data.network.model.Request.getTicketPostsRequest;
import com.garnonia.chatui.data.network.model.Request.newPostRequest;
import com.garnonia.chatui.data.network.model.Request.newTicketRequest;
import com.garnonia.chatui.di.ApiClinetLib;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;

@Singleton
public class AppApiHelper implements ApiHelper {

    /**
     * Set once in the constructor and never reassigned in this class.
     */
    private ApiInterface mApiInterface;


    @Inject
    public AppApiHelper(@ApiClinetLib ApiInterface apiInterface) {
        mApiInterface = apiInterface;
    }

    /**
     * Exposes the underlying service, so callers can reach it without going through the ApiHelper
     * methods.
     */
    public ApiInterface getApiInterface() {
        return mApiInterface;
    }


    @Override
    public Call<ResponseBody> newPost(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, newPostRequest mModel) {
        // Each call builds a fresh Call that has not been sent, and header and body values pass
        // through unchanged.
        return getApiInterface().newPost(Timestamp,DeviceId,Segment,Ssalt,Request,mModel);
    }

    @Override
    public Call<ResponseBody> newTicket(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, newTicketRequest mModel) {
        return getApiInterface().newTicket(Timestamp,DeviceId,Segment,Ssalt,Request,mModel);
    }



    @Override
    public Call<ResponseBody> getTicketList(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, getTicketListRequest mModel) {
        return getApiInterface().getTicketList(Timestamp,DeviceId,Segment,Ssalt,Request,mModel);
    }

    @Override
    public Call<ResponseBody> getTicketPosts(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, getTicketPostsRequest mModel) {
        return getApiInterface().getTicketPosts(Timestamp,DeviceId,Segment,Ssalt,Request,mModel);
    }



    @Override
    public Call<ResponseBody> GetServerTime(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request) {
        // Sends no body, matching ApiInterface.GetServerTime.
        return getApiInterface().GetServerTime(Timestamp,DeviceId,Segment,Ssalt,Request);
    }



    @Override
    public Observable<ResponseBody> getsupportInfo(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request) {
        // The Observable sends no request until something subscribes.
        return getApiInterface().getsupportInfo(Timestamp,DeviceId,Segment,Ssalt,Request);
    }

}
