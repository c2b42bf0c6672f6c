/*
 * Shows a paged list of support conversations, lets the user open one or start a new ticket, and
 * reloads the list when a support broadcast arrives. The injected presenter does the work: setUp
 * hands it the three intent extras and asks for the list, and the presenter answers through the
 * view methods. Paging state lives in this activity and is read back through the adapter callback
 * methods: current page, total pages, and the loading and last-page flags. SetTotalPage must
 * arrive before a page result, or the footer decision uses a total of 0. Opening an existing or
 * new conversation starts the messages screen and finishes this one.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arioweb.library.ui.dialogs.DialogsList;
import com.arioweb.library.ui.dialogs.DialogsListAdapter;
import com.arioweb.library.utils.DateFormatter;
import com.garnonia.chatui.R;
import com.garnonia.chatui.data.network.model.Dialog;
import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.ui.base.BaseDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;
import com.garnonia.chatui.ui.custom.holders.dialogs.CustomDialogViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CustomHolderDialogsActivity extends BaseDialogsActivity implements CustomHolderDialogsMvpView, DateFormatter.Formatter, DialogsListAdapter.Callback {
    @Inject
    CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView> mPresenter;
    ProgressBar mainProgress;
    TextView errorText;
    Button errorBtnRetry;
    FloatingActionButton fabButton;
    ConstraintLayout errorLayout;
    MaterialDialog NewTicketDialog;
    private DialogsList dialogsList;
    private String ParentPhone;
    private String ChildPhone;
    String ParentDeviceId;
    /**
     * Last preset spinner position (0 to 6) picked in the new-ticket dialog. It stays 0 until a
     * preset is picked, and picking position 7 leaves it unchanged.
     */
    private int SelectedPosition;
    private MySupportReceiver mySupportReceiver;

    /**
     * setUp reads the three extras back under these same keys. A missing extra reaches the
     * presenter setters as null.
     */
    public static void open(Context context, String ParentDeviceId,String ParentPhone,String ChildPhone) {
        Intent intent = new Intent(context, CustomHolderDialogsActivity.class);
        intent.putExtra("ParentDeviceId", ParentDeviceId);
        intent.putExtra("ParentPhone", ParentPhone);
        intent.putExtra("ChildPhone", ChildPhone);
        context.startActivity(intent);
    }


    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set only by SetTotalPage. While it is 0, the first-page check treats the list as complete.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Page most recently requested. loadMoreItems raises it before asking for the next page, and
     * setList resets it to PAGE_START.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_holder_dialogs);
        // Injection must come before onAttach and setUp, because both use mPresenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(CustomHolderDialogsActivity.this);

        setUp();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }else if (id == R.id.call) {
            // The five contact items map to kinds 0 to 4 in the order tested here, and the
            // presenter gets this activity to act with.
            mPresenter.getSupportInfo(0,this);

            return true;
        }else if (id == R.id.telegram) {
            mPresenter.getSupportInfo(1,this);

            return true;
        }else if (id == R.id.instagram) {
            mPresenter.getSupportInfo(2,this);

            return true;

        }else if (id == R.id.whatsapp) {
            mPresenter.getSupportInfo(3,this);

            return true;

        }else if (id == R.id.email) {
            mPresenter.getSupportInfo(4,this);

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.support, menu);
        return true;
    }
    @Override
    public void onDialogClick(Dialog dialog) {
        CustomHolderMessagesActivity.open(this, dialog.getId(),dialog.getDialogName());
        finish();
    }
    private void initAdapter(ArrayList<Dialog> dialogs) {
        // A fresh adapter is built on every call, so a reload replaces the old rows instead of
        // merging with them. This activity serves as the click, long-click, date-format,
        // paging-callback and load-more listener.
        dialogsAdapter = new DialogsListAdapter<>(R.layout.item_custom_dialog_view_holder,
                CustomDialogViewHolder.class, imageLoader);
        dialogsAdapter.setItems(dialogs);
        dialogsAdapter.sortByLastMessageDate();

        dialogsAdapter.setCallback(this);
        dialogsAdapter.setOnDialogClickListener(this);
        dialogsAdapter.setOnDialogLongClickListener(this);
        dialogsAdapter.setDatesFormatter(this);
        dialogsAdapter.setLoadMoreListener(this);

        dialogsList.setAdapter(dialogsAdapter);
        // On a null or empty list no loading footer is added.
        if (dialogs != null && dialogs.size() > 0) {
            sucssed_load_first_page(dialogs);

        }else {
            mainProgress.setVisibility(View.GONE);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void onNewMessage(String dialogId, Message message) {
        // updateDialogWithMessage returns false when no row matches dialogId. Only then is a new
        // row built from the current time, an empty string and 0, and then handled as a new
        // conversation.
        boolean isUpdated = dialogsAdapter.updateDialogWithMessage(dialogId, message);

        if (!isUpdated) {
            // Dialog not found! Create and add to adapter

            Date now = new Date();

            Dialog dialog = new Dialog(dialogId, now.getTime(), "", 0, message);

            onNewDialog(dialog);
        }
    }


    private void onNewDialog(Dialog dialog) {

        // The row is sorted into place, but the screen is then replaced by the messages screen for
        // that conversation.
        dialogsAdapter.addItem(dialog);
        dialogsAdapter.sortByLastMessageDate();

        CustomHolderMessagesActivity.open(this,dialog.getId(),dialog.getDialogName());
        finish();
    }
    @Override
    public String format(Date date) {
        // A date from this morning shows only the time, and one from yesterday shows the localized
        // word. One from earlier this year shows day and month, and anything older also shows the
        // year.
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.date_header_yesterday);
        } else if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

    @Override
    protected void setUp() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_dialogs));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialogsList = findViewById(R.id.dialogsList);
        mainProgress= findViewById(R.id.main_progress);
        errorText= findViewById(R.id.error_text);
        errorBtnRetry= findViewById(R.id.error_btn_retry);
        errorLayout = findViewById(R.id.error_layout);
        fabButton = findViewById(R.id.floatingActionButton);
        // Stays hidden until setList delivers a list, so the button cannot start a ticket before
        // the first load answers.
        fabButton.setVisibility(View.INVISIBLE);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchNewTicketDialog(CustomHolderDialogsActivity.this);
            }
        });
        ParentDeviceId=getIntent().getStringExtra("ParentDeviceId");
        ParentPhone=getIntent().getStringExtra("ParentPhone");
        ChildPhone=getIntent().getStringExtra("ChildPhone");
        // The three values reach the presenter before getList, so the request can use them.
        mPresenter.setParentDeviceId(ParentDeviceId);
        mPresenter.setParentPhone(ParentPhone);
        mPresenter.setChildPhone(ChildPhone);
        mPresenter.getList(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void setList(ArrayList<Dialog> dialogs) {

        // A new first page, such as the reload of a support broadcast, starts the paging over.
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        fabButton.setVisibility(View.VISIBLE);
       initAdapter(dialogs);
    }

    @Override
    public void sucssed_load_first_page(ArrayList<Dialog> dialogs) {
        mainProgress.setVisibility(View.GONE);
        // With TOTAL_PAGES 3 and currentPage 1, a loading footer is added for page 2. With
        // TOTAL_PAGES 1, or 0 because SetTotalPage has not run, the list is marked as being on its
        // last page instead.
        if (currentPage <= TOTAL_PAGES && TOTAL_PAGES != 1) {
            dialogsAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void errore_load_first_page(String Error) {

        // The text is written only while the error panel is hidden, so a second error that arrives
        // while it shows keeps the first message. The retry listener is replaced on each call.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            errorText.setText(Error);
        }


        errorBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                mainProgress.setVisibility(View.VISIBLE);
                // Retry goes through loadFirstPage, not getList.
                mPresenter.loadFirstPage(CustomHolderDialogsActivity.this);

            }
        });
    }


    @Override
    public void sucssed_load_next_page(ArrayList<Dialog> dialogs) {
        // The footer comes off before the new rows are added and sorted, and goes back on unless
        // this page is the last. With TOTAL_PAGES 3, page 2 gets a footer and page 3 sets
        // isLastPage.
        dialogsAdapter.removeLoadingFooter();
        isLoading = false;
        dialogsAdapter.addItems(dialogs);
        dialogsAdapter.sortByLastMessageDate();
        if (currentPage != TOTAL_PAGES){
            dialogsAdapter.addLoadingFooter();
        }
        else{
            isLastPage = true;

        }
    }

    @Override
    public void errore_load_next_page(int page,String Error) {
        dialogsAdapter.showRetry(true, Error,page);
    }
    @Override
    public void SetTotalPage(int total_page) {
        TOTAL_PAGES = total_page;

    }
    @Override
    public void loadMoreItems() {
        // isLoading is set before the request and cleared only by sucssed_load_next_page or
        // setList. A failed page leaves it set.
        isLoading = true;
        currentPage ++;

        System.out.println("test currentPage " + currentPage);

        mPresenter.loadNextPage(this,currentPage);
    }

    @Override
    public int getTotalPageCount() {
        return TOTAL_PAGES;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void retryPageLoad(int page) {
        // Requests the given page again without changing currentPage or isLoading.
        mPresenter.loadNextPage(this,page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts are ignored until a list has arrived, whether before or after this resume.
        // The receiver is registered on the application context and removed in onPause.
        mySupportReceiver = new MySupportReceiver(dialogsAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallato.pcontroladmin.broadcast_support_message");
        getApplicationContext().registerReceiver(mySupportReceiver, filter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume on the same application context.
        if(mySupportReceiver != null)
            getApplicationContext().unregisterReceiver(mySupportReceiver);
    }
    class MySupportReceiver extends BroadcastReceiver {
        DialogsListAdapter<Dialog> dialogsAdapter;
        public MySupportReceiver(DialogsListAdapter<Dialog> dialogsAdapter) {
            this.dialogsAdapter=dialogsAdapter;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // A broadcast with no action throws here, and the empty catch drops it along with
                // any other exception from this handler.
                if (intent.getAction().equals("com.rallato.pcontroladmin.broadcast_support_message")) {
                    if (CustomHolderDialogsActivity.this.dialogsAdapter!=null){
                        // Each matching broadcast asks the presenter for the whole list again.
                        mPresenter.getList(getApplicationContext());
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    public void launchNewTicketDialog(final Activity activity) {
        // The dialog is kept in NewTicketDialog so that dismissNewTicketDialog can close it. The
        // OK handler below never closes it.
        NewTicketDialog =  com.garnonia.chatui.utils.Dialog.newTicketDialog(activity);

        View view = NewTicketDialog.getCustomView();
        EditText ticket_title = view.findViewById(R.id.name_et);
        Button ok = view.findViewById(R.id.accept_button);
        Spinner spinner=view.findViewById(R.id.Spinner);

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.ticket_array,R.layout.spinnertextview);
        adapter.setDropDownViewResource(R.layout.spinnertextview);
        spinner.setAdapter(adapter);



        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Positions 0 to 6 are presets: they hide the free-text title and save the
                // position. Position 7 shows the title field for a custom caption, and any other
                // position changes nothing.
                switch (pos) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        ticket_title.setVisibility(View.GONE);
                        SelectedPosition=pos;
                        break;
                    case 7:
                        ticket_title.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible title field means the custom option. An empty title shows a message
                // and sends nothing; otherwise the text is sent with kind 1.
                if (ticket_title.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(ticket_title.getText().toString())) {
                        hideKeyboard();
                        mPresenter.newTicket(ticket_title.getText().toString(),1);
                    }else {

                        showMessage("عنوان تیکت را وارد کنید");

                    }

                }else {
                    // A preset sends the fixed caption chosen by SelectedPosition, always with
                    // kind 3.
                    switch (SelectedPosition) {
                        case 0:
                            mPresenter.newTicket("تغییر شماره تلفن والد",3);
                            break;
                        case 1:
                            mPresenter.newTicket("تغییر شماره تلفن فرزند",3);
                            break;
                        case 2:
                            mPresenter.newTicket("تغییر کد ملی والد",3);
                            break;
                        case 3:
                            mPresenter.newTicket("تغییر کد ملی فرزند",3);
                            break;
                        case 4:
                            mPresenter.newTicket("تغییر شماره شبا",3);
                            break;
                        case 5:
                            mPresenter.newTicket("تغییر نام والد",3);
                            break;
                        case 6:
                            mPresenter.newTicket("تغییر نام فرزند",3);
                            break;
                    }
                }

            }
        });
    }
    @Override
    public void dismissNewTicketDialog() {
        // Null until a ticket dialog has been opened; in that case nothing happens.
        if (NewTicketDialog!=null){
            NewTicketDialog.dismiss();
        }
    }

    @Override
    public void addDialogToStart(Dialog dialog) {
        // Takes the same path as a newly found conversation: the row is added and sorted, then the
        // messages screen opens and this one finishes.
        onNewDialog(dialog);
    }
}
