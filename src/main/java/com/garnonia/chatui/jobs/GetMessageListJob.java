/*
 * Runs as a background worker that asks the server for one page of a thread's posts, decodes the
 * reply and turns it into output Data. Callers build the job settings with constructParameters and
 * the input with constructData, and onRun reads that input back under the same keys. onRun signs
 * each request with a fresh segment and salt, then decodes the body with that same salt and the
 * parent device id. The decoded text goes first to handleApiErrorCustom, then to
 * handleApiErrorCustomByIntent; the first non-null Result is returned, and otherwise the text
 * becomes an empty or success result. A null body or non-2xx reply throws HttpException, the only
 * exception onShouldRetry accepts.
 */
package com.garnonia.chatui.jobs;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.data.network.model.Request.getTicketPostsRequest;
import com.garnonia.chatui.data.network.model.Response.getTicketPostsResponse;
import com.garnonia.chatui.utils.Security.RandomUtils;

import java.io.IOException;
import java.sql.Timestamp;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Worker that fetches one page of posts for a thread and returns it as output Data. KEY_RESULT is
 * "success", "empty" or "Cancel". KEY_ITEMS carries the key under which saveItems keeps the decoded
 * response text, rather than parsed objects.
 */
public class GetMessageListJob extends ContextJob {

    private final static String TAG = "GetMessageListJob";
    /**
     * Holds "success" or "empty" on success, and "Cancel" in the Data from ApiError and
     * onCanceled.
     */
    public static final  String KEY_RESULT = "result";

    public static final  String KEY_ITEMS = "ITEMS";
    /**
     * Put only on page 1 success and on empty results; later pages' success Data leave it out.
     */
    public static final  String KEY_TotalPage = "TotalPage";
    public static final String KEY_pageNumber = "pageNumber";
    public static final String KEY_threadId = "threadId";

    /**
     * Carries the user-facing message beside a "Cancel" result, for both server-code failures and
     * cancellation.
     */
    public static final String KEY_CANCEL_MESSAGE = "cancel_message";

    private static final long serialVersionUID = 5906098204770900739L;


    public GetMessageListJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sets a retry count of one and a network requirement on the JobParameters builder.
     */
    public static JobParameters constructParameters() {
        JobParameters.Builder builder = JobParameters.newBuilder();
        builder.withRetryCount(1);
        builder.withNetworkRequirement();
        return builder.create();
    }

    /**
     * Writes under the same keys onRun reads; it returns the builder unbuilt so a caller can add
     * more entries before build().
     */
    public static Data.Builder constructData(int pageNumber, String threadId) {

        Data.Builder builder = new Data.Builder();
        builder.putInt(KEY_pageNumber, pageNumber);
        builder.putString(KEY_threadId, threadId);
        return builder;
    }

    @Override
    public Result onRun() throws IOException {

        Data data = getInputData();

        // A missing page number defaults to 1, so input without one takes the first-page branch. A
        // missing thread id reads as null and is passed into the request as is.
        int pageNumber = data.getInt(KEY_pageNumber, 1);
        String threadId = data.getString(KEY_threadId);

        System.out.println("testJobonRun page  " + pageNumber);

        // Both branches send the same request; page 1 differs only by putting KEY_TotalPage into
        // its success Data.
        if (pageNumber == 1) {


            // A new segment and salt are made on every run, and the salt must be the same value
            // later passed to DecodeResponse.decode.
            int segment = RandomUtils.CreatSegment();


            String salt = RandomUtils.CreatSsalt();

            getTicketPostsRequest request = new getTicketPostsRequest(threadId, pageNumber);

            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
           // Builds a time in seconds: device milliseconds divided by 1000, plus getTimeStamp()
           // also divided by 1000. For example, 5,000,500 ms and 30,000 give 5,000 + 30 = 5,030.
           // Each division truncates on its own, so each part loses under one second.
           long currentTime =timestamp.getTime() / 1000L + getDataManager().getTimeStamp() / 1000L;


            // execute() runs the call synchronously on the worker's thread. An IOException from
            // the network leaves onRun uncaught, and onShouldRetry returns false for it.
            retrofit2.Response<ResponseBody> response = getDataManager().getTicketPosts(
                    currentTime,
                    getDataManager().getParentDeviceId(),
                    segment,
                    salt,
                    "messageList",
                    request)
                    .execute();

            System.out.println("testJobonRun efore response");
            ///validate response
            if (response.body() == null || !response.isSuccessful()) {

                HttpException ex = new HttpException(response);
                System.out.println("testJobonRun fail" + ex.code());

                throw ex;

            } else {


                System.out.println("testJobonRun sucs");

                ///////////////////////////////////////////////decode data
                String data_response = DecodeResponse.decode(response.body().string(), salt, getDataManager().getParentDeviceId());
                System.out.println("testJobdata_response sucs" + data_response);


                // The two handlers list different codes, so at most one returns non-null for a
                // given text.
                Result apiError = handleApiErrorCustom(data_response);
                if (apiError == null) apiError = handleApiErrorCustomByIntent(data_response);
                if (apiError != null) return apiError;


                // Neither handler lists this code, so it is checked here and turned into the same
                // empty Data that DATA_NO_RESULT gives.
                if (data_response.equals("NOTICE_DATA_NOTFOUND")) {
                    return Result.success(new Data.Builder().putString(KEY_RESULT, "empty")
                            .putInt(KEY_TotalPage, 0)
                            .putString(KEY_ITEMS, "")
                            .build());
                }

                // The parsed object is used only for getTotal(), which becomes KEY_TotalPage.
                getTicketPostsResponse postsResponse = getTicketPostsResponse.JsonToObject(data_response);
                // The decoded string is kept whole beside the Data: Data.build() throws past
                // WorkManager's 10240-byte limit, which a page's decoded text may exceed.
                return Result.success(new Data.Builder().putString(KEY_RESULT, "success")
                        .putInt(KEY_TotalPage, postsResponse.getTotal())
                        .putString(KEY_ITEMS, saveItems(data_response))
                        .build());
            }

        } else {


            // Repeats the first-page request steps; changes to signing or decoding need making in
            // both branches.
            int segment = RandomUtils.CreatSegment();


            String salt = RandomUtils.CreatSsalt();

            getTicketPostsRequest request = new getTicketPostsRequest(threadId, pageNumber);

            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            long currentTime =timestamp.getTime() / 1000L + getDataManager().getTimeStamp() / 1000L;


            retrofit2.Response<ResponseBody> response = getDataManager().getTicketPosts(
                    currentTime,
                    getDataManager().getParentDeviceId(),
                    segment,
                    salt,
                    "messageList",
                    request)
                    .execute();

            System.out.println("testJobonRun efore response");
            ///validate response
            if (response.body() == null || !response.isSuccessful()) {

                HttpException ex = new HttpException(response);
                System.out.println("testJobonRun fail" + ex.code());

                throw ex;

            } else {


                System.out.println("testJobonRun sucs");

                ///////////////////////////////////////////////decode data
                String data_response = DecodeResponse.decode(response.body().string(), salt, getDataManager().getParentDeviceId());


                Result apiError = handleApiErrorCustom(data_response);
                if (apiError == null) apiError = handleApiErrorCustomByIntent(data_response);
                if (apiError != null) return apiError;


                if (data_response.equals("NOTICE_DATA_NOTFOUND")) {
                    return Result.success(new Data.Builder().putString(KEY_RESULT, "empty")
                            .putInt(KEY_TotalPage, 0)
                            .putString(KEY_ITEMS, "")
                            .build());
                }


                System.out.println("testJobdata_response sucs" + data_response);
                // The text is parsed but the object is not kept, so any parse exception still ends
                // the run before success is built.
                getTicketPostsResponse.JsonToObject(data_response);


                // Same Data as page 1 except that no KEY_TotalPage is put; Data.getInt on it
                // returns the caller's default.
                return Result.success(new Data.Builder().putString(KEY_RESULT, "success")
                        .putString(KEY_ITEMS, saveItems(data_response))
                        .build());
            }


        }


    }

    /**
     * Returns the same two keys ApiError fills, with a fixed message, so consumers read a cancel
     * like a server-code failure.
     */
    @Override
    public Data onCanceled() {

        return new Data.Builder().putString(KEY_RESULT, "Cancel").
                putString(KEY_CANCEL_MESSAGE,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631").build();
    }

    /**
     * True only for the HttpException thrown on a null body or non-2xx reply; IOExceptions and
     * parse errors return false.
     */
    @Override
    protected boolean onShouldRetry(Exception e) {
        return e instanceof HttpException;
    }

    /**
     * Maps a decoded server code to failure Data. Every listed code yields failure, so this method
     * never returns success; any other text, such as a page of posts, is no code: null. Many codes
     * share one message.
     */
    public ListenableWorker.Result handleApiErrorCustom( String apiError) {


        // A String switch compares with equals, so a match must be exact and case-sensitive, and a
        // null argument throws NullPointerException.
        switch (apiError) {

            case "ERROR_INPUT_REQUEST":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "ERROR_SERVER_FATAL":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "ERROR_INPUT_INVALID":
                // The four ERROR_INPUT_ codes from INVALID through CRACKED share one message.
                return ListenableWorker.Result.failure(ApiError("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644\u06cc  \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a "));

            case "ERROR_INPUT_EMPTY":
                return ListenableWorker.Result.failure(ApiError("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644\u06cc  \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a "));
            case "ERROR_INPUT_BROKEN":
                return ListenableWorker.Result.failure(ApiError("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644\u06cc  \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a "));
            case "ERROR_INPUT_CRACKED":
                return ListenableWorker.Result.failure(ApiError("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644\u06cc  \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a "));
            case "ERROR_INPUT_INVALIDTIME":
                // The time-mismatch code has a message of its own, apart from the shared
                // server-error message.
                return ListenableWorker.Result.failure(ApiError(" \u0632\u0645\u0627\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0627 \u0632\u0645\u0627\u0646 \u0633\u0631\u0648\u0631 \u0627\u062e\u062a\u0644\u0627\u0641 \u062f\u0627\u0631\u062f"));
            case "ERROR_INPUT_INVALIDHASH":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "ERROR_INPUT_UNKNOW":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "ERROR_AUTH_EXCEPTION":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            // The ban code has its own message; every other case in this switch not already
            // grouped uses the shared server-error message.
            case "AUTH_USER_BAN":
                return ListenableWorker.Result.failure(ApiError("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0627\u0633\u062a. \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f"));
            case "ERROR_SERVER_EXCEPTION":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "ERROR_SERVER_DATABASE":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "SECURITY_LOCAL_ERROR":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "NOTICE_DATA_NOTMATCH":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            default:///any other text is no status code
                return null;
        }

    }

    /**
     * Maps account-state codes to results. DATA_NO_RESULT is the only code here that yields
     * success; any other text is no such code: null.
     */
    public ListenableWorker.Result handleApiErrorCustomByIntent( String apiError) {


        // Stacked case labels fall through to one return, so each group shares a message.
        switch (apiError) {

            case "AUTH_USER_WAITVERIFY":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "AUTH_USER_REGISTERED":///خطای ارتباط با سرور
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "AUTH_USER_DIFFERENT":
            case "AUTH_USER_NOTMATCH":
                return ListenableWorker.Result.failure(ApiError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"));
            case "AUTH_USER_UNREGISTER":
            case "AUTH_USER_UNDEFINED":
            case "AUTH_ACCESS_INVALID":
            case "AUTH_USER_INVALID":
                return ListenableWorker.Result.failure(ApiError("\u0627\u06cc\u0646 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"));

            // Gives the same Data as NOTICE_DATA_NOTFOUND in onRun, so a caller cannot tell the
            // two codes apart.
            case "DATA_NO_RESULT":
                return Result.success(new Data.Builder().putString(KEY_RESULT, "empty")
                        .putInt(KEY_TotalPage, 0)
                        .putString(KEY_ITEMS, "")
                        .build());
            default:///any other text is no status code
                return null;
        }

    }




    /**
     * Used as the Data of a failure Result; its "Cancel" value equals onCanceled's, so telling a
     * failure from a cancel needs the Result's state, not KEY_RESULT.
     */
    public Data ApiError( String message) {


        return new Data.Builder().putString(KEY_RESULT, "Cancel").
                putString(KEY_CANCEL_MESSAGE,
                        message).build();
    }



}
