/*
 * Submits a new support ticket through a worker job and turns the server's reply into WorkManager
 * output Data. Callers build input with constructData and job settings with constructParameters.
 * onRun then sends the title and department with a server-adjusted timestamp, a random segment and
 * a salt, and decodes the reply with that same salt. The decoded text goes through two status
 * tables before it is parsed for the new ticket ID, so a success always carries KEY_RESULT
 * "success" and every handled failure carries "Cancel" plus a message.
 */
package com.garnonia.chatui.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.data.network.model.Request.newTicketRequest;
import com.garnonia.chatui.utils.Security.RandomUtils;

import java.io.IOException;
import java.sql.Timestamp;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class NewTicketJob extends ContextJob {
    private static final String TAG = "NewTicketJob";
    private static final long serialVersionUID = 5906098204770900739L;

    /**
     * Input keys written by constructData and read back in onRun; KEY_TicketID is written only
     * into the success output.
     */
    public static final String KEY_TicketTitle= "title";
    public static final String KEY_TicketDepartemnt= "Departemnt";
    public static final String KEY_TicketID= "ID";

    /**
     * Output keys: KEY_RESULT is "success" on success and "Cancel" from both onCanceled and
     * ApiError, with KEY_CANCEL_MESSAGE holding the text to show.
     */
    public static final String KEY_RESULT= "result";
    public static final String KEY_CANCEL_MESSAGE= "cancel_message";


    public NewTicketJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Job settings with a retry count of 1 and a network requirement; how they are applied is up
     * to JobParameters.
     */
    public static JobParameters constructParameters() {
        final JobParameters.Builder builder = JobParameters.newBuilder();
        builder.withRetryCount(1);
        builder.withNetworkRequirement();
        return builder.create();
    }


    /**
     * Returns the builder rather than Data, so the caller must call build(), and may add more keys
     * first.
     */
    public static Data.Builder constructData(String title,int Departemnt) {
        return new Data.Builder()
                .putString(KEY_TicketTitle, title)
                .putInt(KEY_TicketDepartemnt, Departemnt);


    }

    @Override
    @NonNull
    public ListenableWorker.Result onRun() throws IOException {
        System.out.println( "testJobonRun111 ");
            String title = getInputData().getString(KEY_TicketTitle);
            // A missing department falls back to 1, while a missing title stays null and is sent
            // as is.
            int Departemnt = getInputData().getInt(KEY_TicketDepartemnt,1);
            System.out.println( "testJobonRun2222 ");

            // The salt is kept because DecodeResponse needs the same value to decode this
            // request's reply.
            int segment = RandomUtils.CreatSegment();
            String salt = RandomUtils.CreatSsalt();
            newTicketRequest request = new newTicketRequest(title,Departemnt);
        Timestamp timestamp;
        timestamp = new Timestamp(System.currentTimeMillis());
        // Converts milliseconds to whole seconds; the next step also divides the stored offset by
        // 1000, so 1700000000123 ms with an offset of 5000 ms gives 1700000000 + 5 = 1700000005.
        long unixTime = timestamp.getTime()/1000L;

        // shift local time by the server time offset
        unixTime  = unixTime + getDataManager().getTimeStamp()/1000L;
            // execute() runs synchronously on the worker thread, and a network failure surfaces as
            // IOException, which onShouldRetry does not treat as retryable.
            Response<ResponseBody> response = getDataManager().newTicket(
                    unixTime, getDataManager().getParentDeviceId(),
                    segment, salt, "newDialog",request).execute();

            if (response.body() != null && response.isSuccessful()) {
                System.out.println( "testJobonRun sucs");

                // body() is read only once here, because an OkHttp body string can be consumed
                // only once.
                String responseString = DecodeResponse.decode(response.body().string(),salt, getDataManager().getParentDeviceId());

                System.out.println( "testJobonRun sucs"+responseString);

                // The two tables share no keys, so their order does not change the result; a null
                // from both means the text is not a known status.
                ListenableWorker.Result apiError = handleApiErrorCustom(responseString);
                if (apiError == null) apiError = handleApiErrorCustomByIntent(responseString);
                if (apiError != null) return apiError;


                // If the notice is absent this two-slot array keeps null entries, so the check
                // below fails on TicketsID[1] and the job returns a failure.
                String[] TicketsID = new String[2];

                // a successful response has the form "NOTICE_DATA_INSERTED:<id>"
                if(responseString.contains("NOTICE_DATA_INSERTED")){
                    // "NOTICE_DATA_INSERTED:42" splits into two parts and yields ID "42". An extra
                    // colon gives three parts, and a bare "NOTICE_DATA_INSERTED:" gives one part
                    // because split drops trailing empty strings, so both of those fail.
                    TicketsID = responseString.split(":");
                }

                if ( TicketsID != null && TicketsID.length == 2 && TicketsID[1] != null ) {
                        String ID = TicketsID[1];
                        return Result.success(new Data.Builder()
                                .putString(KEY_RESULT, "success")
                                .putString(KEY_TicketID, ID)
                                .build());
                } else {
                    return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
                }

            } else {
                // A null body or non-2xx status is thrown rather than returned, which lets
                // onShouldRetry see it.
                HttpException e = new HttpException(response);
                System.out.println( "testJobonRun fail" + e.code());
                throw e;
            }


    }
    
    /**
     * Produces the same "Cancel" shape as ApiError, so observers handle cancellation and server
     * errors with one code path.
     */
    @Override
    public Data onCanceled() {
        System.out.println("testJob onCanceled ");
        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, "خطا در اتصال به سرور")
                .build();
    }


    
    /**
     * Wraps a user message in failure Data; every error branch in this job passes its text through
     * here.
     */
    public Data ApiError(String text) {
        System.out.println("testJob ApiError ");

        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, text)
                .build();
    }


    /**
     * Only HTTP-level failures from onRun count as retryable; IOException and any other exception
     * do not.
     */
    @Override
    protected boolean onShouldRetry(@NonNull final Exception exception) {
        return exception instanceof HttpException;
    }


    /**
     * Maps a server status string to a user message. Unlisted text, such as the inserted notice,
     * is no status: null. errorString must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public ListenableWorker.Result handleApiErrorCustom(String errorString) {
        switch (errorString){
            case "ERROR_INPUT_REQUEST":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_SERVER_FATAL":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_INPUT_INVALID":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_EMPTY":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_BROKEN":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_CRACKED":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_INVALIDTIME":
                return Result.failure(ApiError( " زمان دستگاه با زمان سرور اختلاف دارد"));
            case "ERROR_INPUT_INVALIDHASH":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_INPUT_UNKNOW":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_AUTH_EXCEPTION":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_BAN":
                return Result.failure(ApiError("حساب کاربری شما مسدود است. با پشتیبانی تماس بگیرید"));
            case "ERROR_SERVER_EXCEPTION":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_SERVER_DATABASE":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "SECURITY_LOCAL_ERROR":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "NOTICE_DATA_NOTMATCH":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            default:
                return null;
        }
    }

    /**
     * Same contract as handleApiErrorCustom, but for account and empty-result statuses: a matching
     * status becomes a failure with a message, and any other text gives null.
     */
    public ListenableWorker.Result handleApiErrorCustomByIntent(String errorString) {
        switch (errorString){
            case "AUTH_USER_WAITVERIFY":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_DIFFERENT":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_NOTMATCH":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_REGISTERED":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_UNREGISTER":
                return Result.failure(ApiError("این حساب کاربری وجود ندارد"));
            case "AUTH_USER_UNDEFINED":
                return Result.failure(ApiError("این حساب کاربری وجود ندارد"));
            case "AUTH_ACCESS_INVALID":
                return Result.failure(ApiError("این حساب کاربری وجود ندارد"));
            case "AUTH_USER_INVALID":
                return Result.failure(ApiError("این حساب کاربری وجود ندارد"));
            case "DATA_NO_RESULT":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            default:
                return null;
        }
    }

}
