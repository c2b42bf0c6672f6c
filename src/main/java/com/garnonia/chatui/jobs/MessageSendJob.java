/*
 * Sends one chat message to the server as a background WorkManager job. constructData packs the
 * text, thread id and date into input Data, and onRun reads them back and posts them with a fresh
 * segment, a fresh salt and a server-adjusted timestamp. It then decodes the reply using the same
 * salt and the parent device id, and checks the decoded text against two tables of server codes. A
 * matching code ends the job with failure Data that carries a user-facing message. A reply
 * containing "NOTICE_DATA_INSERTED:id" yields success Data holding the new message id.
 */
package com.garnonia.chatui.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.data.network.model.Request.newPostRequest;
import com.garnonia.chatui.utils.Security.RandomUtils;

import java.io.IOException;
import java.sql.Timestamp;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class MessageSendJob extends ContextJob {
    /**
     * @function پردازش عملیات ارسال پیام به مخاطب با جی او بی
     * @param context
     * @param workerParams
     */
    public MessageSendJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    /**
     * پارامترهای اصلی سازنده جی و بی
     */
    public static final String KEY_MessageID="ID";
    /**
     * Output key for the server-assigned id of the new message, filled only on success.
     */
    public static final String KEY_Date="Date";
    private static final String TAG = "MessageSendJob";
    public static final String KEY_RESULT="result";

    /**
     * Holds the user-facing text in the failure Data built by onCanceled and ApiError, next to
     * KEY_RESULT set to "Cancel".
     */
    public static final String KEY_CANCEL_MESSAGE="cancel_message";

    public static final String KEY_messageText="messageText";
    public static final String KEY_threadId="threadId";
    private static final long   serialVersionUID = 5906098204770900739L;
    /**
     * @funtion انتقال متغیرهای پردازشی با شی جاب پارمترز
     */
    public static JobParameters constructParameters(){
        // Asks for at most five retries and a network requirement; it pairs with onShouldRetry,
        // which decides which exceptions count toward retrying.
        JobParameters.Builder b=JobParameters.newBuilder();
        b.withRetryCount(5);
        b.withNetworkRequirement();
        return b.create();
    }
    /**
     * @function گرفتن ورودی های جی و بی
     * @param threadId شناسه گفتگو
     * @param message متن پیام
     * @return دیتای دریافتی
     */
    public static Data.Builder constructData(String message,String threadId,String Date) {
        // Returns the builder unbuilt, so the caller must call build before passing it as input;
        // the Date string is later sent to the server unchanged in the request body.
        return new  Data.Builder()
                .putString(KEY_messageText, message)
                .putString(KEY_Date, Date)
                .putString(KEY_threadId, threadId);
    }

    /**
     *
     * @function پردازش کارهای مورد استفاده در عملیات ارسال شی جی و بی
     * @return
     * @throws IOException
     */
    @Override
    public @NonNull
    Result onRun() throws IOException {
        System.out.println("testJobonRun111 ");
        Data d =getInputData();
        // getString returns null for any key the caller never set, and such nulls flow straight
        // into the request body.
        String threadId =d.getString(KEY_threadId);
        String messageText =d.getString(KEY_messageText);
        String Date =d.getString(KEY_Date);
        System.out.println("testJobonRun2222 ");

        // A new segment and salt are made on every run; the same salt must be passed to
        // DecodeResponse.decode below, or the reply cannot be read.
        int newSegment = RandomUtils.CreatSegment();
        String newSalt = RandomUtils.CreatSsalt();

        newPostRequest body=new newPostRequest(threadId,messageText,Date);
        // device time in seconds, shifted by the stored server offset
        long unixTime =(new Timestamp(System.currentTimeMillis()).getTime()/1000);
        // The stored value is divided by 1000, so it is treated as milliseconds: a device time of
        // 1000 s with a stored value of 5000 gives 1005.
        unixTime =unixTime+(getDataManager().getTimeStamp()/1000);
        // execute is a blocking call on the worker thread; an IOException from it leaves onRun
        // uncaught, and onShouldRetry returns false for it.
        Response<ResponseBody> data_response= getDataManager().newPost(unixTime,getDataManager().getParentDeviceId(),newSegment,newSalt,"newMessage",body)
                .execute();
        // A missing body or a non-2xx status is thrown as HttpException, the only exception type
        // that onShouldRetry accepts for a retry.
        if (data_response.body() == null || !data_response.isSuccessful()) {
            HttpException ex = new HttpException(data_response);
            System.out.println("testJobonRun fail"+ex.code());
            throw ex;
        }
        System.out.println("testJobonRun sucs");
        // The body stream can be read only once, so the text is kept and the decoded string
        // replaces it.
        String data_response_body = data_response.body().string();
        data_response_body= DecodeResponse.decode(data_response_body,newSalt,getDataManager().getParentDeviceId());
        System.out.println("testJobdata_response sucs"+data_response_body);
        // The first table is checked before the second, and a code found in either one ends the
        // job. Both tables match the whole decoded string exactly, so a reply with extra text is
        // not treated as a code.
        Result apiError = handleApiErrorCustom(data_response_body);
        if (apiError == null) apiError = handleApiErrorCustomByIntent(data_response_body);
        if (apiError != null) return apiError;
        // Starting from an empty array means any reply without the inserted notice falls through
        // to the failure branch.
        String[] data_response_result = {};
        // contains matches the notice anywhere in the text. For example, "NOTICE_DATA_INSERTED:42"
        // splits into two parts, and "42" becomes the message id.
        if (data_response_body.contains("NOTICE_DATA_INSERTED"))
            data_response_result=data_response_body.split(":");
        String ID_NEW_MESSAGE;

        // A reply with more than one colon splits into three or more parts, so it fails the length
        // check and gives the generic server error.
        if (data_response_result!=null&&data_response_result.length==2&&data_response_result[1] != null) {
            ID_NEW_MESSAGE = data_response_result[1];
            Data outputData = new Data.Builder()
                    .putString(KEY_RESULT, "success")
                    .putString(KEY_MessageID, ID_NEW_MESSAGE)
                    .build();
            return Result.success(outputData);
        }
        else{
            // This branch is a failure rather than a retry, so the message is not sent again
            // automatically.
            return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
        }
    }
    @Override
    public Data  onCanceled() {
        System.out.println("testJob onCanceled ");
        // Uses the same "Cancel" result and message keys as ApiError, so one reader handles both
        // cancellation and server errors.
        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, "خطا در اتصال به سرور")
                .build();
    }

    /**
     * Builds the failure payload for every server error code and for the unreadable-reply case in
     * onRun.
     */
    public Data   ApiError(String Message) {
        System.out.println("testJob ApiError ");
        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, Message)
                .build();
    }

    @Override
    protected boolean onShouldRetry(Exception throwable) {
        // Only HTTP status failures are retried. Other exceptions, including network IOExceptions,
        // return false.
        if (throwable instanceof HttpException) {
            return true;
        }

        return false;
    }
    /**
     * errorText must be non-null, since a switch on a null String throws NullPointerException.
     * Unlisted text, such as the inserted notice, is no error code: null.
     */
    public Result  handleApiErrorCustom( String errorText) {
        switch (errorText) {
            case "ERROR_INPUT_EMPTY":
                return  Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_BROKEN":
                return  Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_CRACKED":
                return  Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_INVALID":
                return  Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_UNKNOW":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_INPUT_INVALIDHASH":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_INPUT_INVALIDTIME":
                // This is the only code tied to clock drift, which matters because the request
                // time depends on the stored offset added in onRun.
                return  Result.failure(ApiError(" زمان دستگاه با زمان سرور اختلاف دارد"));
            case "ERROR_AUTH_EXCEPTION":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_BAN":
                return  Result.failure(ApiError("حساب کاربری شما مسدود است. با پشتیبانی تماس بگیرید"));
            case "NOTICE_DATA_NOTMATCH":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_SERVER_EXCEPTION":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_SERVER_DATABASE":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "ERROR_SERVER_FATAL":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "SECURITY_LOCAL_ERROR":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            default:
                return  null;
        }
    }
    /**
     * Fall-through cases share one message. The four account-lookup codes all map to the "account
     * does not exist" text. Unlisted text is no such code: null.
     */
    public Result  handleApiErrorCustomByIntent( String errorText){
        switch (errorText) {
            // These codes are reached only when handleApiErrorCustom returned null for the same
            // text.
            case "DATA_NO_RESULT":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_WAITVERIFY":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_REGISTERED":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_DIFFERENT":
            case "AUTH_USER_NOTMATCH":
                return  Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));
            case "AUTH_USER_INVALID":
            case "AUTH_USER_UNREGISTER":
            case "AUTH_USER_UNDEFINED":
            case "AUTH_ACCESS_INVALID":
                return  Result.failure(ApiError("این حساب کاربری وجود ندارد"));
            default:
                return  null;
        }
    }

}
