/*
 * Implements DataManagerLib by pure delegation: preference reads and writes go to
 * PreferencesHelper, the six support API calls go to ApiHelper with their arguments unchanged, and
 * job enqueueing goes to iJobManager. No method keeps state, changes a value or catches an error,
 * so every result and every exception is exactly the delegate's. Being @Singleton, one instance
 * per component is shared by everything that injects it.
 */
package com.garnonia.chatui.data;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.garnonia.chatui.data.db.DbHelper;
import com.garnonia.chatui.data.jobmanager.Job;
import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.jobmanager.iJobManager;
import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.network.model.Request.getTicketListRequest;
import com.garnonia.chatui.data.network.model.Request.getTicketPostsRequest;
import com.garnonia.chatui.data.network.model.Request.newPostRequest;
import com.garnonia.chatui.data.network.model.Request.newTicketRequest;
import com.garnonia.chatui.data.prefs.PreferencesHelper;
import com.garnonia.chatui.di.ApplicationContextLib;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Hands every call to the helper that owns it.
 */
@Singleton
public class AppDataManagerLib implements DataManagerLib {

    /**
     * Stored although DbHelper declares no methods, so nothing in this class ever calls it.
     */
    private final DbHelper mDbHelper;
    private final PreferencesHelper mPreferencesHelper;
    private final ApiHelper mApiHelper;
    private final iJobManager mJobManager;

    /**
     * The context is accepted for injection but never stored or used.
     */
    @Inject
    public AppDataManagerLib(@ApplicationContextLib Context context, DbHelper dbHelper,
                             PreferencesHelper preferencesHelper, ApiHelper apiHelper,
                             iJobManager jobManager) {
        mDbHelper = dbHelper;
        mPreferencesHelper = preferencesHelper;
        mApiHelper = apiHelper;
        mJobManager = jobManager;
    }

    @Override
    public void setTimeStamp(long TimeStamp) {
        // No validation happens here; zero, negative or stale values reach preferences exactly as
        // given.
        mPreferencesHelper.setTimeStamp(TimeStamp);
    }

    @Override
    public long getTimeStamp() {
        return mPreferencesHelper.getTimeStamp();
    }

    @Override
    public String getParentDeviceId() {
        return mPreferencesHelper.getParentDeviceId();
    }

    @Override
    public void setParentDeviceId(String ParentDeviceId) {
        mPreferencesHelper.setParentDeviceId(ParentDeviceId);
    }

    @Override
    public String getParentPhone() {
        return mPreferencesHelper.getParentPhone();
    }

    @Override
    public void setParentPhone(String ParentPhone) {
        mPreferencesHelper.setParentPhone(ParentPhone);
    }

    @Override
    public String getChildPhone() {
        return mPreferencesHelper.getChildPhone();
    }

    @Override
    public void setChildPhone(String ChildPhone) {
        mPreferencesHelper.setChildPhone(ChildPhone);
    }

    /**
     * Returns the delegate's Call as it is; this class neither executes nor cancels it, so
     * sending, retrying and reading the body are the caller's job.
     */
    @Override
    public Call<ResponseBody> newPost(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, newPostRequest mModel) {
        return mApiHelper.newPost(Timestamp, DeviceId, Segment, Ssalt, Request, mModel);
    }

    @Override
    public Call<ResponseBody> newTicket(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, newTicketRequest mModel) {
        return mApiHelper.newTicket(Timestamp, DeviceId, Segment, Ssalt, Request, mModel);
    }

    @Override
    public Call<ResponseBody> getTicketList(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, getTicketListRequest mModel) {
        return mApiHelper.getTicketList(Timestamp, DeviceId, Segment, Ssalt, Request, mModel);
    }

    @Override
    public Call<ResponseBody> getTicketPosts(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request, getTicketPostsRequest mModel) {
        return mApiHelper.getTicketPosts(Timestamp, DeviceId, Segment, Ssalt, Request, mModel);
    }

    /**
     * Unlike the four ticket calls, this one takes no request model, only the common arguments.
     */
    @Override
    public Call<ResponseBody> GetServerTime(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request) {
        return mApiHelper.GetServerTime(Timestamp, DeviceId, Segment, Ssalt, Request);
    }

    /**
     * The only call handed back as an Rx Observable rather than a Call, so the caller must
     * subscribe and choose its schedulers.
     */
    @Override
    public Observable<ResponseBody> getsupportInfo(long Timestamp, String DeviceId, int Segment, String Ssalt, String Request) {
        return mApiHelper.getsupportInfo(Timestamp, DeviceId, Segment, Ssalt, Request);
    }

    /**
     * The returned request is whatever the job manager gives back, unchanged; the input
     * Data.Builder is passed on as the same object.
     */
    @Override
    public OneTimeWorkRequest add(Class<? extends Job> jobClass, JobParameters parameters, Data.Builder data) {
        return mJobManager.add(jobClass, parameters, data);
    }
}
