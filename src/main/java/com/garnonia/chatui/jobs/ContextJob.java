package com.garnonia.chatui.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.garnonia.chatui.AppLoaderChatLib;
import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.jobmanager.Job;
import com.garnonia.chatui.data.jobmanager.requirements.ContextDependent;
import com.garnonia.chatui.di.component.DaggerJobComponent;
import com.garnonia.chatui.di.module.JobModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * An abstract base class for jobs with injected context.
 *
 * Subclasses should override the onRun() method, which will have access to the context object via
 * the `context` field.
 */
abstract public class ContextJob extends Job implements ContextDependent {


    @Inject
    DataManagerLib mDataManager;
    // Transient tag specifically indicating that we do not want the context object to be serialized.
    protected transient Context context;

    public ContextJob(Context context, WorkerParameters params){
        super(context, params);
        this.context = context;
        // Injection runs in the constructor, so mDataManager is set before onRun. The application
        // context must be an AppLoaderChatLib, or the cast throws.
        DaggerJobComponent.builder().jobModule(new JobModule(this)).libChatComponent(((AppLoaderChatLib) getApplicationContext()).getComponentlib()).build().inject(this);
    }


    /**
     * Re-supplies the context, since the transient field is not restored by serialization.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    protected Context getContext(){
        return context;
    }

    public DataManagerLib getDataManager() {
        return mDataManager;
    }

    /**
     * WorkManager's output Data holds at most 10240 bytes, less than a page of tickets or posts may
     * take, so a page's text waits here under its work's id, and the output carries that id.
     */
    private static final Map<String, String> ITEMS = new ConcurrentHashMap<>();

    protected String saveItems(String items) {
        ITEMS.put(getId().toString(), items);
        return getId().toString();
    }

    /**
     * The page text that saveItems kept under this id; it is handed out once.
     */
    public static String readItems(String id) {
        return ITEMS.remove(id);
    }



}
