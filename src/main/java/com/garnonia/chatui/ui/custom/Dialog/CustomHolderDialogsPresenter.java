/*
 * Presents the ticket (dialog) list and support contacts to a view. List pages and new tickets run
 * as background work requests, and their finished state is watched through LiveData. Support info
 * comes from an Rx call on the data manager. Each work observer waits for a finished state,
 * removes itself, reads a "result" string from the output data, and calls the view only while it
 * is attached. The support reply is decoded with a per-call salt, checked for status codes, and
 * then opens the contact channel picked by the clicked item index.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.network.Security.DecodeResponse;
import com.garnonia.chatui.data.network.model.Dialog;
import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.data.network.model.Response.getSupportInfoResponse;
import com.garnonia.chatui.data.network.model.Response.getTicketListResponse;
import com.garnonia.chatui.jobs.ContextJob;
import com.garnonia.chatui.jobs.GetDialogListJob;
import com.garnonia.chatui.jobs.NewTicketJob;
import com.garnonia.chatui.ui.base.BasePresenter;
import com.garnonia.chatui.utils.Email;
import com.garnonia.chatui.utils.Phone;
import com.garnonia.chatui.utils.Security.RandomUtils;
import com.garnonia.chatui.utils.Website;
import com.garnonia.chatui.utils.rx.SchedulerProvider;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Generic over the view type so any CustomHolderDialogsMvpView can use it; it has no instance
 * fields, and all state lives in the base presenter and the data manager.
 */
public class CustomHolderDialogsPresenter<V extends CustomHolderDialogsMvpView>  extends BasePresenter<V> implements CustomHolderDialogsMvpPresenter<V>{

    private static final String TAG = "CustomHolderDialogsPresenter";

    /**
     * Receives the data manager, the scheduler provider and the composite disposable that collects
     * the support-info subscription, and passes all three straight to BasePresenter.
     */
    @Inject
    public CustomHolderDialogsPresenter(DataManagerLib dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    /**
     * Delegates to loadFirstPage, so the list always restarts from page 1.
     */
    @Override
    public void getList(Context ctx){
        loadFirstPage(ctx);
    }


    /**
     * when call -> used by Job
     * @param ctx
     */
    @Override
    public void loadFirstPage(Context ctx) {

        // The page is fixed at 1 here; later pages go through loadNextPage with the caller's page
        // number.
        final Data.Builder builder = GetDialogListJob.constructData(1);
        // The data manager builds the work request from the job class, its parameters and the
        // input data; the request id is what the LiveData lookup below is keyed on.
        final OneTimeWorkRequest request = getDataManager().
                add(GetDialogListJob.class, GetDialogListJob.constructParameters(),builder);
        System.out.println("testJob1 loadFirstPage "+request.getId());

        final LiveData<WorkInfo> workInfo = WorkManager.getInstance().
                getWorkInfoByIdLiveData(request.getId());
        // observeForever needs no lifecycle owner, so the observer stays registered until it is
        // removed; that is why it detaches itself once the work has finished.
        workInfo.observeForever(new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {

                        // Enqueued, running and blocked states are ignored; only succeeded, failed
                        // or cancelled states pass isFinished.
                        if(workStatus != null && workStatus.getState().isFinished()){

                            // A finished job sends no more states, so its observer is let go.
                            workInfo.removeObserver(this);
                            // The outcome travels in the "result" output key rather than in the
                            // WorkInfo state; a missing key gives null and ends handling, since
                            // switching on a null string would throw.
                            final String StatusResult = workStatus.getOutputData().getString("result");
                            System.out.println("testJob1 loadFirstPage ");

                            if(StatusResult != null){

                                System.out.println("testJob1 StatusResult "+StatusResult);

                                // Matching is exact and case sensitive, so "Cancel" must keep its
                                // capital letter; any other value is ignored and the view gets no
                                // callback.
                                switch (StatusResult){

                                    case "success":

                                        if (getMvpView() != null && isViewAttached()) {

                                            /*
                                             * we add TotalPage when is 'success' : first page
                                             */
                                            int totalPage = workStatus.getOutputData().getInt("TotalPage",0);
                                            // A missing TotalPage reads as 0, and then
                                            // SetTotalPage is not called at all.
                                            if(totalPage != 0) {
                                                getMvpView().SetTotalPage(totalPage);
                                            }

                                            /*
                                             * we set list
                                             */
                                            String JsonResponse = ContextJob.readItems(workStatus.getOutputData().getString("ITEMS"));

                                            // The JSON comes from passing ITEMS through
                                            // ContextJob.readItems; it must hold a ticket list,
                                            // because copying a null list into the new ArrayList
                                            // would throw.
                                            getTicketListResponse response = new Gson().fromJson(JsonResponse, getTicketListResponse.class);
                                            ArrayList<Dialog> DialogList = new ArrayList<>(response.getTickets());

                                            getMvpView().setList(DialogList);
                                        }

                                        break;

                                    // An empty result gives the view an empty list, so old items
                                    // are replaced, and hides loading, which the success branch
                                    // does not call.
                                    case "empty":

                                        if (getMvpView() != null && isViewAttached()) {

                                            getMvpView().hideLoading();

                                            ArrayList<Dialog> Items = new ArrayList<>();
                                            getMvpView().setList(Items);
                                        }

                                        break;
                                    case "Cancel":

                                        if(getMvpView() != null && isViewAttached()){

                                            // cancel_message is passed to the view as is, null
                                            // included if the job did not set it.
                                            String result_message = workStatus.getOutputData().getString("cancel_message");

                                            getMvpView().errore_load_first_page(result_message);

                                        }

                                        break;
                                }

                            }

                        }

                    }
                });

    }

    /**
     * Follows the loadFirstPage flow for a given page, but success appends through
     * sucssed_load_next_page and reads no TotalPage; only "success" and "Cancel" reach the view.
     */
    @Override
    public void loadNextPage(Context ctx, int page) {

        final Data.Builder builder = GetDialogListJob.constructData(page);
        final OneTimeWorkRequest request = getDataManager().
                add(GetDialogListJob.class, GetDialogListJob.constructParameters(),builder);

        final LiveData<WorkInfo> workInfo = WorkManager.getInstance().
                getWorkInfoByIdLiveData(request.getId());
        workInfo.observeForever(new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {

                        if(workStatus != null && workStatus.getState().isFinished()){

                            // A finished job sends no more states, so its observer is let go.
                            workInfo.removeObserver(this);
                            final String StatusResult = workStatus.getOutputData().getString("result");
                            System.out.println("testJob2 loadnextPage ");

                            if(StatusResult != null){

                                System.out.println("testJob2 loadnextPage "+StatusResult);

                                switch (StatusResult){

                                    case "success":

                                        if (getMvpView() != null && isViewAttached()) {

                                            String JsonResponse = ContextJob.readItems(workStatus.getOutputData().getString("ITEMS"));

                                            getTicketListResponse response = new Gson().fromJson(JsonResponse, getTicketListResponse.class);
                                            ArrayList<Dialog> DialogList = new ArrayList<>(response.getTickets());

                                            getMvpView().sucssed_load_next_page(DialogList);
                                        }

                                        break;

                                    case "Cancel":

                                        if(getMvpView() != null && isViewAttached()){

                                            String result_message = workStatus.getOutputData().getString("cancel_message");

                                            // The failed page number comes from the method
                                            // parameter captured by the observer, so the view gets
                                            // it along with the message.
                                            getMvpView().errore_load_next_page(page,result_message);

                                        }

                                        break;
                                }

                            }

                        }

                    }
                });

    }

    /**
     * These setters write straight to the data manager; getSupportInfo later reads the parent
     * device id back from it, both for the request and for decoding the reply.
     */
    @Override
    public void setParentDeviceId(String ParentDeviceID) {

        getDataManager().setParentDeviceId(ParentDeviceID);
    }

    @Override
    public void setParentPhone(String ParentPhone) {

        getDataManager().setParentPhone(ParentPhone);
    }

    @Override
    public void setChildPhone(String phone) {
        getDataManager().setChildPhone(phone);
    }

    /**
     * Queues a NewTicketJob for the title and kind; on success the view gets a locally built
     * Dialog instead of a reloaded list.
     */
    @Override
    public void newTicket(String Title, int kind) {

        // getMvpView is used here without an attached check, so the view must be attached when
        // this is called.
        getMvpView().showLoading();

        final Data.Builder builder = NewTicketJob.constructData(Title,kind);
        final OneTimeWorkRequest request = getDataManager().
                add(NewTicketJob.class, NewTicketJob.constructParameters(),builder);
        System.out.println("testJob"+"loadFirstPage "+request.getId());

        final LiveData<WorkInfo> workInfo = WorkManager.getInstance().
                getWorkInfoByIdLiveData(request.getId());
        workInfo.observeForever(new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {

                        if(workStatus != null && workStatus.getState().isFinished()){

                            // A finished job sends no more states, so its observer is let go.
                            workInfo.removeObserver(this);
                            final String StatusResult = workStatus.getOutputData().getString("result");
                            System.out.println("testJob"+"StatusResult "+StatusResult);

                            if(StatusResult != null){

                                switch (StatusResult){

                                    case "success":

                                        if (getMvpView() != null && isViewAttached()) {
                                            //set new Dialog in our Screen ,start list
                                            String id = workStatus.getOutputData().getString("ID");

                                            getMvpView().hideLoading();

                                            // One Date gives both the dialog's epoch milliseconds
                                            // and the message's time text, formatted in the
                                            // default time zone with no milliseconds or zone
                                            // offset.
                                            Date date = new Date();
                                            String dateString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);

                                            /*
                                             * when msg has been added and response success :
                                             * 1 - we call dismiss dialogNewTicket in fragment
                                             * 2 - we call Function In Fragment For add in first of list
                                             */
                                            getMvpView().dismissNewTicketDialog();
                                            // The new dialog takes the returned ID and the
                                            // captured Title, with 0 as the fourth argument and an
                                            // outgoing message whose other text fields are empty
                                            // strings, so it shows at the top without another
                                            // server request.
                                            getMvpView().addDialogToStart(new Dialog(id, date.getTime(),Title,0,
                                                    new Message("","","",dateString, Message.DirectionMessage.OUTGOING.getDirection())));
                                        }

                                        break;

                                    case "Cancel":

                                        // On cancel, loading is hidden and the job's message is
                                        // shown, but the new-ticket dialog is not dismissed, so
                                        // the user can try again.
                                        if(getMvpView() != null && isViewAttached()){

                                            getMvpView().hideLoading();

                                            String result_message = workStatus.getOutputData().getString("cancel_message");

                                            getMvpView().showMessage(result_message);

                                        }

                                        break;
                                }

                            }

                        }

                    }
                });
    }

    /**
     * ItemClick 0 to 4 selects phone, Telegram, Instagram, WhatsApp or email; any other value just
     * hides loading once the reply arrives, and getMvpView is again used unchecked at the start.
     */
    @Override
    public void getSupportInfo(int ItemClick, Activity ctx) {

        getMvpView().showLoading();

        /*
         * creat segment data
         */
        final int segment = RandomUtils.CreatSegment();
        // A new segment and salt are made for each call; the salt is final because the response
        // consumer needs the same value to decode the reply.
        final String Ssalt = RandomUtils.CreatSsalt();


        /*
         * Creat TimeSTamp , send for api Model request
         */
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        // Each part is truncated to seconds separately before adding, e.g. a clock of 10,999 ms
        // and a stored 2,500 gives 10 + 2 = 12.
        final long CurrentTime = (ts.getTime() / 1000) + (getDataManager().getTimeStamp() / 1000);

        /*
         * call method request api
         */
        this.getCompositeDisposable().add(getDataManager().getsupportInfo(CurrentTime,getDataManager().getParentDeviceId(), segment, Ssalt, "getSupport")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {

                        // The request runs on the io scheduler and the result arrives on the ui
                        // scheduler; if the view detached meanwhile, nothing is shown, not even
                        // the loading being hidden.
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();

                        // The body is read once as a string and decoded with this call's salt and
                        // the stored parent device id; the decoded text is first checked for
                        // status codes, then parsed.
                        String raws = DecodeResponse.decode(response.string(),Ssalt,getDataManager().getParentDeviceId());

                        /*
                         * set toast for show to user response
                         * 1 - Error : by code from Api
                         * 2 - by intent action from api
                         */
                        if(!handleApiErrorCustom(raws) && !handleApiErrorCustomByIntent(raws)){

                            // Reached only when neither handler returned true for raws;
                            // handleApiErrorCustomByIntent has already shown an error whenever it
                            // matched.
                            getSupportInfoResponse supportInfoResponse = getSupportInfoResponse.JsonToObject(raws);

                            // The index cases must stay in step with the order of the items in the
                            // view that calls this method.
                            switch (ItemClick){
                                case 0:
                                    //BOOK_NUMBER
                                    Phone.call(supportInfoResponse.getPhone(),ctx);

                                    break;
                                case 1:
                                    //TELEGRAM_NUMBER
                                    Website.openWebSite(supportInfoResponse.getTelegram(),ctx);

                                    break;

                                case 2:
                                    //Instagram
                                    Website.openWebSite(supportInfoResponse.getInstagram(),ctx);

                                    break;
                                case 3:
                                    //WhatsApp
                                    Website.openWebSite(supportInfoResponse.getWhatsApp(),ctx);

                                    break;

                                case 4:
                                    //email
                                    Email.sendEmail(supportInfoResponse.getEmail(),ctx);

                                    break;
                            }

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // A failed request also hides loading, and then reports the message built
                        // by handleApiError.
                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().hideLoading();
                        getMvpView().onError(handleApiError(throwable));
                    }
                }));
    }

    /**
     * Treats raws as a bare status code: a known code shows one of two fixed messages and returns
     * true so the caller stops, while any other text returns false and is parsed as data. The
     * match is on the whole string, so a code wrapped inside JSON does not match here. getMvpView
     * is not null-checked, so callers must first confirm the view is attached, as getSupportInfo
     * does.
     */
    public boolean handleApiErrorCustomByIntent(String raws) {
        switch (raws) {

            case "AUTH_USER_WAITVERIFY":
                //در حالت احراز هویت
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            case "AUTH_USER_REGISTERED":
                //حالت  انتظار تائید
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            case "AUTH_USER_UNREGISTER":
                // کاربر جهت ورود و ثبت نام حالت اولیه سمت کاربر
                getMvpView().onError("این حساب کاربری وجود ندارد");
                return true;
            case "AUTH_USER_UNDEFINED":
                //حساب کاربری یافت نشده است
                getMvpView().onError("این حساب کاربری وجود ندارد");
                return true;
            case "AUTH_USER_DIFFERENT":
                //زمانی که کاربری در دستگاهی لاگین بود تیکت ارسال کند، در همین دستگاه بخواهد لاگین جدید کند
                // در حالت صفحه لود تیکت مجددا نیاز به لاگین و ست کردن پسورد است
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            case "AUTH_USER_NOTMATCH":
                //کاربر مجدد تلاش به لاگین کند در حال ارسال کد برای آن
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            case "AUTH_USER_INVALID":
                //خطای شماره با دستگاه در جدول کاربران
                getMvpView().onError("این حساب کاربری وجود ندارد");
                return true;
            case "AUTH_ACCESS_INVALID":
                getMvpView().onError("این حساب کاربری وجود ندارد");
                return true;
            case "DATA_NO_RESULT":
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            default:
                return false;
        }

    }


}
