/*
 * Retrofit service definition, with Retrofit building the implementation from these annotations.
 * Each method is an HTTP POST that sends its first five arguments as request headers. Four methods
 * also send a model object as the body. Every method targets the same path value, so requests
 * differ only in their headers and body. Results come back as a raw ResponseBody, which callers
 * parse themselves and must close to release the connection.
 */
package com.garnonia.chatui.data.network;

import com.garnonia.chatui.data.network.model.Request.getTicketListRequest;
import com.garnonia.chatui.data.network.model.Request.getTicketPostsRequest;
import com.garnonia.chatui.data.network.model.Request.newPostRequest;
import com.garnonia.chatui.data.network.model.Request.newTicketRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * The long and int arguments are sent as decimal text; a null String argument makes Retrofit
     * leave that header out.
     */
    @POST(ApiEndPoint.ENDPOINT_Support)
    Call<ResponseBody>newPost(@Header("Timestamp") long Timestamp,
                              @Header("DeviceId") String DeviceId,
                              @Header("Segment") int Segment,
                              @Header("Ssalt") String Ssalt,
                              @Header("Request")  String Request ,
                              @Body newPostRequest mModel );

    /**
     * The returned Call sends nothing until execute or enqueue, and it can run only once, so a
     * retry needs clone().
     */
    @POST(ApiEndPoint.ENDPOINT_Support)
    Call<ResponseBody>newTicket(@Header("Timestamp") long Timestamp,
                                @Header("DeviceId") String DeviceId,
                                @Header("Segment") int Segment,
                                @Header("Ssalt") String Ssalt,
                                @Header("Request")  String Request ,
                                @Body newTicketRequest mModel );

    /**
     * The body object is converted by the Retrofit instance's converter; if none can handle
     * getTicketListRequest, Retrofit rejects the method the first time it is invoked.
     */
    @POST(ApiEndPoint.ENDPOINT_Support)
    Call<ResponseBody>getTicketList(@Header("Timestamp") long Timestamp,
                                    @Header("DeviceId") String DeviceId,
                                    @Header("Segment") int Segment,
                                    @Header("Ssalt") String Ssalt,
                                    @Header("Request")  String Request ,
                                    @Body getTicketListRequest mModel );

    @POST(ApiEndPoint.ENDPOINT_Support)
    Call<ResponseBody>getTicketPosts(@Header("Timestamp") long Timestamp,
                                    @Header("DeviceId") String DeviceId,
                                    @Header("Segment") int Segment,
                                    @Header("Ssalt") String Ssalt,
                                    @Header("Request")  String Request ,
                                    @Body getTicketPostsRequest mModel );


    @POST(ApiEndPoint.ENDPOINT_Support)
    Call<ResponseBody>GetServerTime  (@Header("Timestamp") long Timestamp,
                                      @Header("DeviceId") String DeviceId,
                                      @Header("Segment") int Segment,
                                      @Header("Ssalt") String Ssalt,
                                      @Header("Request")  String Request );


    /**
     * Uses ENDPOINT_API instead of ENDPOINT_Support, though both hold the same value. Returning an
     * Observable requires an RxJava call adapter on the Retrofit instance. The request goes out on
     * subscribe, and again for each new subscriber.
     */
    @POST(ApiEndPoint.ENDPOINT_API)
    Observable<ResponseBody>getsupportInfo(@Header("Timestamp") long Timestamp,
                                           @Header("DeviceId") String DeviceId,
                                           @Header("Segment") int Segment,
                                           @Header("Ssalt") String Ssalt,
                                           @Header("Request")  String Request );
}
