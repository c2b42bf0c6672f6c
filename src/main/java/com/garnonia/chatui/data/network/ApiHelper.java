/*
 * Declares the server calls without Retrofit annotations, so callers depend on this interface
 * while AppApiHelper forwards each method to ApiInterface. Every method takes the same five header
 * values, and four of them also take a request model.
 */
package com.garnonia.chatui.data.network;

import com.garnonia.chatui.data.network.model.Request.getTicketListRequest;
import com.garnonia.chatui.data.network.model.Request.getTicketPostsRequest;
import com.garnonia.chatui.data.network.model.Request.newPostRequest;
import com.garnonia.chatui.data.network.model.Request.newTicketRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ApiHelper {
      Call<ResponseBody> newPost(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request , newPostRequest mModel);
     Call<ResponseBody> newTicket(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request , newTicketRequest mModel);
     Call<ResponseBody> getTicketList(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request , getTicketListRequest mModel);
     Call<ResponseBody> getTicketPosts(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, getTicketPostsRequest mModel);
     Call<ResponseBody> GetServerTime(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request);
     /**
      * The only method that returns an Observable; the others return a Call that the caller must
      * execute or enqueue.
      */
     Observable<ResponseBody> getsupportInfo(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request);

}
