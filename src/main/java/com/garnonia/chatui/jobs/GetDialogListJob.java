/*
 * Fetches one page of the dialog list from the server in the background. onRun reads the page
 * number, signs the call with a fresh segment, salt and adjusted timestamp, and decodes the body
 * with that salt and the parent device id. It then checks the decoded text against two status-code
 * tables before parsing it as JSON. The page text is stored through saveItems, and only its key
 * goes into the output Data; page 1 also reports a page count. A non-successful response is thrown
 * as HttpException, the exception type onShouldRetry retries.
 */
package com.garnonia.chatui.jobs;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.data.network.model.Request.getTicketListRequest;
import com.garnonia.chatui.data.network.model.Response.getTicketListResponse;
import com.garnonia.chatui.utils.Security.RandomUtils;

import java.io.IOException;
import java.sql.Timestamp;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class GetDialogListJob extends ContextJob {
    private static final String TAG = "GetDialogListJob";
    private static final long   serialVersionUID = 5906098204770900739L;
    /**
     * KEY_RESULT carries "success", "empty" or "Cancel". KEY_ITEMS carries the key from saveItems
     * rather than the text, and the reader passes it to ContextJob.readItems, which hands it out
     * once.
     */
    public static final String  KEY_RESULT        = "result";
    public static final String  KEY_CANCEL_MESSAGE = "cancel_message";
    public static final String  KEY_ITEMS         = "ITEMS";
    public static final String  KEY_TotalPage         = "TotalPage";
    public static final String  KEY_pageNumber     = "pageNumber";

    public GetDialogListJob(Context context, WorkerParameters params) {
        super(context,params);
    }

    /**
     * Asks for one retry and for a network to be available. How Job applies these settings is
     * decided in Job.
     */
    public static JobParameters constructParameters() {
        final JobParameters.Builder builder = JobParameters.newBuilder();
        builder.withRetryCount(1);

        builder.withNetworkRequirement();

        return builder.create();
    }


    /**
     * A missing page number reads back as 1 in onRun, which selects the page-count branch.
     */
    public static Data.Builder constructData(int pageNumber) {
        return new Data.Builder().putInt(KEY_pageNumber, pageNumber);
    }


    @Override
    protected boolean onShouldRetry(Exception exception) {

        // Returns true for HttpException and its subclasses, the type onRun throws for failed
        // responses; IOExceptions from execute() or string() get false.
        if (exception instanceof HttpException) {
        return true;
            }
           else return false;
        }

    @Override
    public Result onRun() throws IOException {

        // Page 1 and later pages send the same request. They differ only in that page 1 handles
        // NOTICE_DATA_NOTFOUND and returns KEY_TotalPage.
        int pageNumber  = getInputData().getInt(KEY_pageNumber,1);
        System.out.println("testJobonRun ");
        if(pageNumber==1){
            // The salt is generated fresh for each run and must be the one passed to decode below,
            // or the body will not decode.
            int segment = RandomUtils.CreatSegment();
            String salt =RandomUtils.CreatSsalt();
            getTicketListRequest request = new getTicketListRequest(pageNumber);
            final Long timeStamp = new Timestamp(System.currentTimeMillis()).getTime() / 1000;
            // Adds the data manager's stored timestamp, converted to seconds, to the current epoch
            // seconds. For example, a device time of 1000 s plus a stored value of 30000 ms gives
            // 1030.
            final Long timeStampFinal = timeStamp + (getDataManager().getTimeStamp() / 1000);
            Response<ResponseBody> response = getDataManager()
                    .getTicketList(timeStampFinal,
                            getDataManager().getParentDeviceId(),segment, salt, "dialogList",request).execute();
            System.out.println("testJobonRun efore response");
            // string() consumes the body, so it can be read only once, here.
            if (response.body() != null && response.isSuccessful()) {
                System.out.println("testJobonRun sucs");
                String data_response = DecodeResponse.decode(response.body().string(),
                        salt, getDataManager().getParentDeviceId());
                System.out.println("testJobdata_response sucs"+data_response);
                // The general table is checked first, then the authentication table. A code listed
                // in either table ends the run there, before any JSON parsing.
                // handleApiErrorCustomByIntent can also return a success for DATA_NO_RESULT.
                Result apiError = handleApiErrorCustom(data_response);
                if (apiError == null) apiError = handleApiErrorCustomByIntent(data_response);
                if (apiError != null) return apiError;

                System.out.println("test default after");
                // Neither table lists this code, so it reaches this check. It returns "empty" with
                // zero pages and an empty KEY_ITEMS instead of a stored key.
                if (data_response.equals("NOTICE_DATA_NOTFOUND")) {
                        return Result.success(new Data.Builder()
                                .putString(GetDialogListJob.KEY_RESULT, "empty")
                                .putInt(GetDialogListJob.KEY_TotalPage, 0)
                                .putString(KEY_ITEMS, "")
                                .build());
                }

                getTicketListResponse respontse = getTicketListResponse.JsonToObject(data_response);

                int total=respontse.getTotal();
                int TotalPage,division;
                // The page count is the ceiling of total/20. For total 45, division is 2 and the
                // remainder is 5, so the count is 3. For 40 it is 2, and for 0 it is 0.
                division=total/20;
                TotalPage=total%20;
                if(TotalPage>0){
                    TotalPage=division+1;
                }
                else{
                    TotalPage=division;
                }
                // KEY_ITEMS holds this work's id. Each call to saveItems under the same id
                // overwrites the text stored before.
                return Result.success(new Data.Builder()
                        .putString(GetDialogListJob.KEY_RESULT, "success")
                        .putInt(GetDialogListJob.KEY_TotalPage, TotalPage)
                        .putString(KEY_ITEMS, saveItems(data_response))
                        .build());

            } else {

                // Thrown, not returned, so the job machinery can retry through onShouldRetry.
                final HttpException exception = new HttpException(response);
                System.out.println("testJobonRun fail"+exception.code());
                throw exception;
            }
        }
        else{
            // Later pages repeat the signing and decoding of page 1 exactly.
            int segment = RandomUtils.CreatSegment();
            String salt =RandomUtils.CreatSsalt();
            getTicketListRequest request = new getTicketListRequest(pageNumber);
            final Long timeStamp = new Timestamp(System.currentTimeMillis()).getTime() / 1000;
            final Long timeStampFinal = timeStamp + (getDataManager().getTimeStamp() / 1000);
            Response<ResponseBody> response = getDataManager()
                    .getTicketList(timeStampFinal,
                            getDataManager().getParentDeviceId(),segment, salt, "dialogList",request).execute();

            if (response.body() != null && response.isSuccessful()) {
                System.out.println("testJobonRun sucs");
                String data_response = DecodeResponse.decode(response.body().string(),
                        salt, getDataManager().getParentDeviceId());

                Result apiError = handleApiErrorCustom(data_response);
                if (apiError == null) apiError = handleApiErrorCustomByIntent(data_response);
                if (apiError != null) return apiError;

                getTicketListResponse.JsonToObject(data_response);

                // Success for later pages carries no KEY_TotalPage, so the caller keeps the count
                // it got from page 1.
                return Result.success(new Data.Builder()
                        .putString(KEY_RESULT, "success")
                        .putString(KEY_ITEMS, saveItems(data_response))
                        .build());
            } else {

                throw new HttpException(response);
            }
        }

    }


    @Override
    public Data onCanceled() {
        // Output used when the job is cancelled, with the same KEY_RESULT and KEY_CANCEL_MESSAGE
        // layout as ApiError.
        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, "خطا در اتصال به سرور")
                .build();

    }


    /**
     * Wraps a message for the user in the output shape that callers read for failures.
     */
    public Data ApiError(String ErrorMessage) {
        return new Data.Builder()
                .putString(KEY_RESULT, "Cancel")
                .putString(KEY_CANCEL_MESSAGE, ErrorMessage)
                .build();

    }

    /**
     * Maps server status codes to a failed Result carrying a message. Any unlisted string, such as
     * an ordinary payload, is no status code: null.
     */
    public Result handleApiErrorCustom(String responseMessage) {

        // A switch on a String throws NullPointerException for a null input, so decode must return
        // non-null text.
        switch (responseMessage) {
            case "AUTH_USER_BAN":
                return Result.failure(ApiError("حساب کاربری شما مسدود است. با پشتیبانی تماس بگیرید"));

            case "ERROR_SERVER_DATABASE":
            case "ERROR_SERVER_EXCEPTION":
            case "ERROR_AUTH_EXCEPTION":
            case "ERROR_INPUT_UNKNOW":
            case "ERROR_INPUT_INVALIDHASH":
            case "NOTICE_DATA_NOTMATCH":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "ERROR_INPUT_EMPTY":
            case "ERROR_INPUT_BROKEN":
            case "ERROR_INPUT_CRACKED":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "SECURITY_LOCAL_ERROR":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "ERROR_SERVER_FATAL":
            case "ERROR_INPUT_REQUEST":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "ERROR_INPUT_INVALID":
                return Result.failure(ApiError("اطلاعات ارسالی  صحیح نیست "));
            case "ERROR_INPUT_INVALIDTIME":
                return Result.failure(ApiError(" زمان دستگاه با زمان سرور اختلاف دارد"));

            // Any unlisted text, including a normal JSON payload, falls through to null so onRun
            // goes on.
            default:
                System.out.println("test default");
                return null;
        }
    }

    /**
     * Maps authentication codes to failures. Only DATA_NO_RESULT yields success, with an empty
     * ticket list of total 0; any other string is no such code: null.
     */
    public Result handleApiErrorCustomByIntent(String responseCode) {

        // Reached only when handleApiErrorCustom returned null, so codes from the first table
        // never get here.
        switch (responseCode) {

            case "AUTH_USER_REGISTERED":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "AUTH_USER_DIFFERENT":
            case "AUTH_USER_NOTMATCH":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "AUTH_USER_WAITVERIFY":
                return Result.failure(ApiError("خطا در ارتباط با سرور. مجددا امتحان کنید"));

            case "AUTH_ACCESS_INVALID":
            case "AUTH_USER_UNREGISTER":
            case "AUTH_USER_INVALID":
            case "AUTH_USER_UNDEFINED":
                return Result.failure(ApiError("این حساب کاربری وجود ندارد"));

            // Stores a fixed empty list through saveItems. The success has the same shape as a
            // later-page success, without KEY_TotalPage, even on page 1.
            case "DATA_NO_RESULT":
                return Result.success(new Data.Builder()
                        .putString(KEY_RESULT, "success")
                        .putString(KEY_ITEMS, saveItems("{total:0,tickets:[]}"))
                        .build());
            default:
                System.out.println("test default22222");
                return null;

        }
    }

}
