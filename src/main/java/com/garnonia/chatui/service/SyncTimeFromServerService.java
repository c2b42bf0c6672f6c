/*
 * Runs the same server-time sync as SyncTimeFromServerJobService, but from a plain started
 * Service. onCreate injects the data manager and builds one thread, and onStartCommand starts that
 * thread and returns at once instead of waiting. myTask stores the decoded server time minus the
 * local clock, with no Looper on its thread. The service stops itself when myTask finishes, or
 * when a start reaches an instance whose thread has already been started.
 */
package com.garnonia.chatui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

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

public class SyncTimeFromServerService extends Service {



    private static final String TAG = SyncTimeFromServerService.class.getSimpleName();

    private Thread backgroundThread;

    /**
     * Set on the first start and cleared only in onCreate and onDestroy, since the thread cannot
     * be started twice.
     */
    private boolean isRunning = false;
    @Inject
    DataManagerLib mDataManager;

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


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            if (!isRunning) {
                isRunning = true;
                backgroundThread.start();
            }
            else{
                stopSelf();
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after a kill and call this again,
        // possibly with a null intent. The intent is never read, and a recreated instance has a
        // fresh thread.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Runnable myTask = new Runnable() {
        public void run() {

            if (NetworkUtils.isNetworkConnected(SyncTimeFromServerService.this)) {

                int segment = RandomUtils.CreatSegment();
                String salt = RandomUtils.CreatSsalt();
                Timestamp tst = new Timestamp(System.currentTimeMillis());

                // Seconds, with each part divided by 1000 before adding. Example: 10,500 ms and an
                // offset of 2,700 give 12.
                long timestamp = (tst.getTime() / 1000) + (getDataManager().getTimeStamp() / 1000);

                try {
                    //get data from server
                    Response<ResponseBody> response = getDataManager().GetServerTime(timestamp,
                            getDataManager().getParentDeviceId(), segment, salt, "getServerTime").execute();

                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        result = DecodeResponse.decode(result, salt, getDataManager().getParentDeviceId());
                        // A matched error key leaves the offset unchanged. A null or non-numeric
                        // result throws into the catch, which only stops the service.
                        if (!handleApiErrorCustom(result) && !handleApiErrorCustomByIntent(result)) {
                            // Example: a server value of 12,000 against a local 10,000 stores
                            // 2,000.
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
        }
    };

    public DataManagerLib getDataManager() {
        return mDataManager;
    }

    /**
     * Returns true for each listed server error key, which makes myTask skip storing an offset.
     * ERROR_INPUT_INVALIDTIME also requests another sync: the job variant on API 26 and up, this
     * service otherwise. A start that reaches this still-running instance finds isRunning true and
     * stops it.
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
     * Returns true for account-state keys and DATA_NO_RESULT, with no side effects, so myTask does
     * not parse them as a time.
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
