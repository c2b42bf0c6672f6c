/*
 * Fetches the server's clock and stores its difference from the device clock through
 * DataManagerLib, as a JobIntentService. onCreate injects the data manager and builds one thread
 * around myTask. onHandleWork starts that thread and joins it, so the worker stays busy until the
 * sync ends. myTask sends the corrected time with a fresh segment and salt, decodes the reply and
 * runs both error checks; only a reply that neither check knows is parsed as the server time.
 * Success, failure, an exception inside the try, and no network all end in stopSelf.
 */
package com.garnonia.chatui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.garnonia.chatui.AppLoaderChatLib;
import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.di.component.DaggerLibServiceComponent;
import com.garnonia.chatui.utils.NetworkUtils;
import com.garnonia.chatui.utils.Security.RandomUtils;

import java.sql.Timestamp;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SyncTimeFromServerJobService extends JobIntentService {

    private static final String TAG = SyncTimeFromServerJobService.class.getSimpleName();
    /**
     * Fixed id under which JobIntentService groups all work for this service; enqueueWork below
     * always passes it.
     */
    public static final int JOB_ID = 6501983;

    /**
     * Built once per instance in onCreate; a Thread can be started only once, which is why
     * isRunning guards it.
     */
    private Thread backgroundThread;

    /**
     * Set on the first start and cleared only in onCreate and onDestroy, so later work on the same
     * instance takes the stopSelf branch even after the thread has finished.
     */
    private boolean isRunning = false;
    @Inject
    DataManagerLib mDataManager;

    /**
     * onHandleWork never reads the intent, so its extras have no effect.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, SyncTimeFromServerJobService.class, JOB_ID, intent);
    }

    public static void stop(Context context) {
        Intent myService = new Intent(context, SyncTimeFromServerJobService.class);
        context.stopService(myService);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the thread is built, because myTask reads mDataManager; the cast throws
        // unless the application object is an AppLoaderChatLib.
        DaggerLibServiceComponent.builder()
                .libChatComponent(((AppLoaderChatLib) getApplicationContext()).getComponentlib())
                .build()
                .inject(this);

        this.isRunning = false;
        this.backgroundThread = new Thread(myTask);
    }

    @Override
    public void onDestroy() {

        this.isRunning = false;
        super.onDestroy();

    }


    /**
     * isRunning keeps a second call on the same instance from calling start() again, which would
     * throw IllegalThreadStateException. That second call stops the service instead. The work
     * ends when the sync thread does, so the service lives until the offset is stored.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        try {
            if (!isRunning) {
                isRunning = true;
                backgroundThread.start();
                backgroundThread.join();
            }
            else{
                stopSelf();
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            stopSelf();
        }
    }

    /**
     * Returning false asks JobIntentService not to reschedule this work if the system stops it, so
     * a stopped sync is dropped until something enqueues it again.
     */
    @Override
    public boolean onStopCurrentWork() {
        return false;
    }

    private Runnable myTask = new Runnable() {
        public void run() {

            Looper.prepare();
            if (NetworkUtils.isNetworkConnected(SyncTimeFromServerJobService.this)) {

                // The same salt is later passed to DecodeResponse.decode, so the request and the
                // decoding must use the values from this one call.
                int segment = RandomUtils.CreatSegment();
                String salt = RandomUtils.CreatSsalt();
                Timestamp tst = new Timestamp(System.currentTimeMillis());

                // Corrected clock in seconds, with local millis and stored offset each divided by
                // 1000 before adding. Example: 10,500 ms and an offset of 2,700 give 10 + 2 = 12.
                long timestamp = (tst.getTime() / 1000) + (getDataManager().getTimeStamp() / 1000);

                // execute() blocks, but it runs on the background thread while onHandleWork waits
                // in join.
                try {
                    //get data from server
                    Response<ResponseBody> response = getDataManager().GetServerTime(timestamp,
                            getDataManager().getParentDeviceId(), segment, salt, "getServerTime").execute();

                    if (response.isSuccessful()) {
                        // A null body throws NullPointerException here, and the catch below turns
                        // it into stopSelf.
                        String result = response.body().string();
                        result = DecodeResponse.decode(result, salt, getDataManager().getParentDeviceId());
                        // If either check knows the decoded text as an error key, the stored
                        // offset stays unchanged. A null result makes the switch throw, which
                        // lands in the catch.
                        if (!handleApiErrorCustom(result) && !handleApiErrorCustomByIntent(result)) {
                            // Server value minus local millis, read after the reply arrives.
                            // Example: server 12,000 and local 10,000 store 2,000. A non-numeric
                            // reply throws NumberFormatException into the catch.
                            long diff = Long.valueOf(result) - new Timestamp(System.currentTimeMillis()).getTime();
                            System.out.println("TESTapi deferent " + diff);
                            getDataManager().setTimeStamp(diff);
                        }
                        stopSelf();
                    } else {
                        stopSelf();
                    }

                } catch (Exception e) {

                    stopSelf();
                }

            } else {
                //no internet
                stopSelf();
            }
            // After quitSafely, loop() runs only what is already due on this thread's queue and
            // returns, so the thread ends.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    };

    public DataManagerLib getDataManager() {
        return mDataManager;
    }


    /**
     * Returns true for every listed server error key. Only ERROR_INPUT_INVALIDTIME has a side
     * effect: it asks for another sync using the variant that matches the API level. Asked while
     * this sync still runs, that work reaches this instance, which stops instead (onHandleWork).
     */
    public boolean handleApiErrorCustom(String ErrorKey) {

        switch (ErrorKey) {

            case "ERROR_INPUT_REQUEST":

                return true;
            case "ERROR_SERVER_FATAL":
                return true;
            case "ERROR_INPUT_INVALID":
                return true;
            case "ERROR_INPUT_EMPTY":
                return true;
            case "ERROR_INPUT_BROKEN":
                return true;
            case "ERROR_INPUT_CRACKED":
                return true;
            case "ERROR_INPUT_INVALIDTIME":

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent serviceIntent = new Intent(getApplicationContext(), SyncTimeFromServerJobService.class);
                    SyncTimeFromServerJobService.enqueueWork(getApplicationContext(), serviceIntent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), SyncTimeFromServerService.class);
                    getApplicationContext().startService(intent);
                }

                return true;
            case "ERROR_INPUT_INVALIDHASH":
                return true;
            case "ERROR_INPUT_UNKNOW":
                return true;
            case "ERROR_AUTH_EXCEPTION":
                return true;
            case "AUTH_USER_BAN":
                return true;
            case "ERROR_SERVER_EXCEPTION":
                return true;
            case "ERROR_SERVER_DATABASE":
                return true;
            case "SECURITY_LOCAL_ERROR":
                return true;
        }
        return false;
    }

    /**
     * Second key list, covering account states and DATA_NO_RESULT. It has no side effects and only
     * keeps myTask from parsing the reply as a time.
     */
    public boolean handleApiErrorCustomByIntent(String ErrorKey) {


        switch (ErrorKey) {

            case "AUTH_USER_WAITVERIFY":

                return true;
            case "AUTH_USER_REGISTERED":

                return true;
            case "AUTH_USER_UNREGISTER":

                return true;
            case "AUTH_USER_DIFFERENT":

                return true;
            case "AUTH_USER_UNDEFINED":

                return true;
            case "AUTH_USER_NOTMATCH":

                return true;
            case "AUTH_ACCESS_INVALID":

                return true;
            case "AUTH_USER_INVALID":


                return true;
            case "DATA_NO_RESULT":
                return true;

        }

        return false;
    }
}
