/*
 * Presenter for one ticket's chat: each request becomes a job enqueued through the data manager,
 * and the private observe helper waits on WorkManager until that job finishes before branching on
 * its KEY_RESULT output. Page 1 also passes the total count, later pages append, and a sent
 * message is added only once the server returns its id. Results that arrive while no view is
 * attached are dropped.
 */
package com.garnonia.chatui.ui.custom.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.jobmanager.Job;
import com.garnonia.chatui.data.jobmanager.JobParameters;
import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.data.network.model.Response.getTicketPostsResponse;
import com.garnonia.chatui.jobs.ContextJob;
import com.garnonia.chatui.jobs.GetMessageListJob;
import com.garnonia.chatui.jobs.MessageSendJob;
import com.garnonia.chatui.ui.base.BasePresenter;
import com.garnonia.chatui.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Presenter of the ticket chat. Pages of posts and sent messages run as WorkManager jobs whose
 * finished output the presenter hands to the view.
 */
public class CustomHolderMessagesPresenter<V extends CustomHolderMessagesMvpView> extends BasePresenter<V> implements CustomHolderMessagesMvpPresenter<V> {

    @Inject
    public CustomHolderMessagesPresenter(DataManagerLib dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Empties the list and loads page 1 again.
     */
    @Override
    public void getList(String dialogId) {
        // The adapter is cleared only with a view present, but the reload is enqueued either way.
        if (isViewAttached()) {
            getMvpView().getMessageAdapter().clear();
        }
        loadFirstPage(dialogId);
    }

    @Override
    public void loadFirstPage(String DialogId) {
        observe(GetMessageListJob.class, GetMessageListJob.constructParameters(),
                GetMessageListJob.constructData(1, DialogId), new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {
                        Data output = workStatus.getOutputData();
                        // String.valueOf turns a missing result into the text null, so the switch
                        // never sees null; any result not matched here is ignored.
                        switch (String.valueOf(output.getString(GetMessageListJob.KEY_RESULT))) {
                            case "success":
                                // The count is read with default 0 and handed over before the
                                // page, so the view already has it when the first posts arrive.
                                getMvpView().SetTotalCountMessage(output.getInt(GetMessageListJob.KEY_TotalPage, 0));
                                getMvpView().sucssed_load_first_page(posts(output));
                                break;
                            case "empty":
                                // An empty ticket still counts as a loaded first page; the total
                                // count is not updated in this case.
                                getMvpView().sucssed_load_first_page(new ArrayList<>());
                                break;
                            case "Cancel":
                                getMvpView().errore_load_first_page(output.getString(GetMessageListJob.KEY_CANCEL_MESSAGE));
                                break;
                        }
                    }
                });
    }

    @Override
    public void loadNextPage(int page, String DialogId) {
        observe(GetMessageListJob.class, GetMessageListJob.constructParameters(),
                GetMessageListJob.constructData(page, DialogId), new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {
                        Data output = workStatus.getOutputData();
                        // Unlike page 1 there is no empty case, so an empty later page produces no
                        // view call.
                        switch (String.valueOf(output.getString(GetMessageListJob.KEY_RESULT))) {
                            case "success":
                                getMvpView().sucssed_load_next_page(posts(output));
                                break;
                            case "Cancel":
                                // The failed page number is passed back together with the job's
                                // cancel message.
                                getMvpView().errore_load_next_page(page, output.getString(GetMessageListJob.KEY_CANCEL_MESSAGE));
                                break;
                        }
                    }
                });
    }

    /**
     * On success the message gets the server's id and goes to the start of the list.
     */
    @Override
    public void SendMessage(Message message) {
        // The job receives the text, the chat id and the creation time as a string; the Message
        // object itself stays here until the result comes back.
        observe(MessageSendJob.class, MessageSendJob.constructParameters(),
                MessageSendJob.constructData(message.getText(), message.getChatId(), message.getCreatedAtString()),
                new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {
                        Data output = workStatus.getOutputData();
                        switch (String.valueOf(output.getString(MessageSendJob.KEY_RESULT))) {
                            case "success":
                                // The server's id replaces the local one before the view adds the
                                // message, so the list holds only messages the server accepted; on
                                // Cancel the message is never added.
                                message.setId(output.getString(MessageSendJob.KEY_MessageID));
                                getMvpView().addMessageToStart(message);
                                break;
                            case "Cancel":
                                getMvpView().showMessage(output.getString(MessageSendJob.KEY_CANCEL_MESSAGE));
                                break;
                        }
                    }
                });
    }

    @Override
    public String getParentPhone() {
        return getDataManager().getParentPhone();
    }

    @Override
    public String getParentDeviceId() {
        return getDataManager().getParentDeviceId();
    }

    @Override
    public String getChildPhone() {
        return getDataManager().getChildPhone();
    }

    private static ArrayList<Message> posts(Data output) {
        // Reads the serialized items the job stored under KEY_ITEMS through ContextJob.readItems,
        // parses them as a ticket-posts response and copies its messages into a new list.
        return new ArrayList<>(getTicketPostsResponse.JsonToObject(ContextJob.readItems(output.getString(GetMessageListJob.KEY_ITEMS))).getMessages());
    }

    /**
     * Enqueues the job and passes its finished state to the observer while a view is attached.
     * The finished state is the last one, so the LiveData's observer is then removed.
     */
    private void observe(Class<? extends Job> job, JobParameters parameters,
                         Data.Builder data, Observer<WorkInfo> onFinished) {
        final OneTimeWorkRequest request = getDataManager().add(job, parameters, data);
        // WorkManager.getInstance() requires WorkManager to be initialized already; the LiveData
        // follows only this request's id.
        final LiveData<WorkInfo> workInfo = WorkManager.getInstance().getWorkInfoByIdLiveData(request.getId());
        // observeForever has no lifecycle owner, so the observer stays until removed; LiveData
        // also requires this call on the main thread, which makes that a precondition of every
        // load and send method.
        workInfo.observeForever(new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workStatus) {
                        // Null and unfinished states such as ENQUEUED or RUNNING are skipped;
                        // SUCCEEDED, FAILED and CANCELLED all count as finished.
                        if (workStatus != null && workStatus.getState().isFinished()) {
                            // Removing before the callback means the result is handled once and
                            // the LiveData stops holding the presenter.
                            workInfo.removeObserver(this);
                            // The job runs to completion regardless; if the view detached
                            // meanwhile, its output is discarded.
                            if (isViewAttached()) {
                                onFinished.onChanged(workStatus);
                            }
                        }
                    }
                });
    }
}
