/*
 * Shows one support conversation as a chat screen and hands its loading and sending to an injected
 * presenter. open() starts it with a dialog id and name as intent extras. onCreate injects the
 * presenter, binds views, attaches the presenter and calls setUp, which reads those extras, builds
 * the list adapter and asks for the conversation. The presenter answers through the view
 * callbacks, which append pages, put a new message at the start, store the total count or offer a
 * retry snackbar. Sending, paging and broadcast-triggered reloads all go back to the presenter
 * with the same dialog id.
 */
package com.garnonia.chatui.ui.custom.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.arioweb.library.ui.messages.MessageHolders;
import com.arioweb.library.ui.messages.MessageInput;
import com.arioweb.library.ui.messages.MessagesList;
import com.arioweb.library.ui.messages.MessagesListAdapter;
import com.arioweb.library.utils.DateFormatter;
import com.garnonia.chatui.R;
import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.ui.base.BaseMessagesActivity;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.holders.messages.CustomIncomingTextMessageViewHolder;
import com.garnonia.chatui.ui.custom.holders.messages.CustomOutcomingTextMessageViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Of the library callbacks implemented here, only submit, date-header formatting and load-more do
 * anything; the attachment, typing, dialog-click and content-checker methods are empty or return
 * false.
 */
public class CustomHolderMessagesActivity extends BaseMessagesActivity
        implements CustomHolderMessagesMvpView,
        MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        MessageInput.TypingListener,
        DateFormatter.Formatter,
        MessageHolders.ContentChecker<Message>,
        DialogInterface.OnClickListener {


    /**
     * Filled by the generated members injector during getActivityComponent().inject(this), so it
     * is null until that call in onCreate.
     */
    @Inject
    CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView> mPresenter;

    /**
     * Read from the intent in setUp, then passed to every presenter load and copied into each
     * outgoing Message.
     */
    String DialogId;

    /**
     * Used as the toolbar title and as the key that picks the automatic first message when a
     * conversation comes back empty.
     */
    String DialogName;

    /**
     * Replaced by a new receiver on each onResume and unregistered in onPause, so a receiver is
     * registered only while the screen is in the foreground.
     */
    private MySupportReceiver mySupportReceiver;



    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * The extra keys written here must match the keys setUp reads back.
     */
    public static void open(Context context, String DialogId, String DialogName) {
        Intent intent = new Intent(context, CustomHolderMessagesActivity.class);
        intent.putExtra("DialogId", DialogId);
        intent.putExtra("DialogName", DialogName);
        context.startActivity(intent);
    }

    private MessagesList messagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_holder_messages);
        // Injection has to come before onAttach, which dereferences mPresenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));

        // The presenter is attached before setUp because setUp, through initAdapter, already asks
        // it for the list.
        mPresenter.onAttach(CustomHolderMessagesActivity.this);
        setUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up does not simply pop back; it starts the dialogs screen again with the presenter's
            // stored parent device id and phones, then finishes this activity.
            CustomHolderDialogsActivity.open(this, mPresenter.getParentDeviceId(), mPresenter.getParentPhone(), mPresenter.getChildPhone());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like up and does not call super.
        CustomHolderDialogsActivity.open(this, mPresenter.getParentDeviceId(), mPresenter.getParentPhone(), mPresenter.getChildPhone());
        finish();
    }

    /**
     * Also called by sucssed_load_first_page for the automatic opening request, so that text is
     * timestamped and sent the same way as typed input. Always returns true, whatever later
     * happens to the send.
     */
    @Override
    public boolean onSubmit(CharSequence input) {
        Date date = new Date();
        // Local time in the default zone, with no offset and no milliseconds, in Latin digits
        // whatever the device's language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        String date_string = format.format(date);

        // Arguments in order: dialog id, a fixed "1", the text, the timestamp string and the
        // OUTGOING direction value.
        Message m = new Message(
                DialogId,
                "1",
                input.toString(),
                date_string,
                Message.DirectionMessage.OUTGOING.getDirection()
        );
        mPresenter.SendMessage(m);
        return true;
    }

    /**
     * Today and yesterday come from string resources; any other day uses the library's
     * day-month-year template.
     */
    @Override
    public String format(Date date) {
        if (DateFormatter.isToday(date)) {
            return getResources().getString(R.string.date_header_today);
        } else if (DateFormatter.isYesterday(date)) {
            return getResources().getString(R.string.date_header_yesterday);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }

    }

    /**
     * Registers the custom incoming and outgoing text holders; the incoming holder gets a payload
     * whose avatar click does nothing. The adapter constructor reads senderId, so setUp must set
     * senderId before calling this.
     */
    private void initAdapter() {

        CustomIncomingTextMessageViewHolder.Payload payload = new CustomIncomingTextMessageViewHolder.Payload();
        payload.avatarClickListener = new CustomIncomingTextMessageViewHolder.OnAvatarClickListener() {
            @Override
            public void onAvatarClick() {

            }
        };

        MessageHolders holdersConfig = new MessageHolders()
                .setIncomingTextConfig(
                        CustomIncomingTextMessageViewHolder.class,
                        R.layout.item_custom_incoming_text_message, payload)
                .setOutcomingTextConfig(
                        CustomOutcomingTextMessageViewHolder.class,
                        R.layout.item_custom_outcoming_text_message);

        // This adapter is the one that the view callbacks and getMessageAdapter work on.
        super.messagesAdapter = new MessagesListAdapter<>(super.senderId, holdersConfig, this.imageLoader);
        // Scroll-to-load events arrive in onLoadMore in this class.
        super.messagesAdapter.setLoadMoreListener(this);
        super.messagesAdapter.setDateHeadersFormatter(this);
        messagesList.setAdapter(super.messagesAdapter);


        // Requested only once the adapter is attached to the list. getList, not loadFirstPage, is
        // what this screen uses for the first load, for retries and for broadcast reloads.
        mPresenter.getList(DialogId);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Order matters: the extras must be read before initAdapter requests the list by DialogId, and
     * senderId before the adapter is built.
     */
    @Override
    protected void setUp() {
        DialogId = getIntent().getStringExtra("DialogId");
        DialogName = getIntent().getStringExtra("DialogName");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(DialogName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Fixed value read by initAdapter just below, so it must stay before that call.
        super.senderId = "3";


        messagesList = findViewById(R.id.messagesList);
        initAdapter();
        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
        input.setTypingListener(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void sucssed_load_first_page(ArrayList<Message> data) {
        // A null list and an empty list are handled the same. A DialogName that matches no case
        // sends nothing.
        if (data == null || data.isEmpty()) {
            // An empty conversation gets an automatic opening request matching the dialog's subject
            switch (DialogName) {
                case "تغییر نام والد":
                    // Each branch ends its prefilled text with either the parent's phone or the
                    // child's phone from the presenter, depending on the case.
                    onSubmit("درخواست تغییر نام والد را دارم: " + mPresenter.getParentPhone());
                    break;
                case "تغییر نام فرزند":
                    onSubmit("درخواست تغییر نام فرزند را دارم: " + mPresenter.getChildPhone());
                    break;
                case "تغییر شماره تلفن والد":
                    onSubmit("درخواست تغییر شماره تلفن والد را دارم:  " + mPresenter.getParentPhone());
                    break;
                case "تغییر شماره تلفن فرزند":
                    onSubmit("درخواست تغییر شماره تلفن فرزند را دارم:  " + mPresenter.getChildPhone());
                    break;
                case "تغییر کد ملی والد":
                    onSubmit("درخواست تغییر کد ملی والد را دارم:  " + mPresenter.getParentPhone());
                    break;
                case "تغییر کد ملی فرزند":
                    onSubmit("درخواست تغییر کد ملی فرزند را دارم:  " + mPresenter.getChildPhone());
                    break;
                case "تغییر شماره شبا":
                    onSubmit("درخواست تغییر شماره شبا را دارم:  " + mPresenter.getParentPhone());
                    break;
            }
        } else {
            // A non-empty first page is appended after any messages already shown.
            messagesAdapter.addToEnd(data, false);
        }


    }

    @Override
    public void errore_load_first_page(String msg) {

        // The error text passed in is ignored; the retry repeats getList for the same dialog.
        showSnackBarByAction("خطا در دریافت اطلاعات", "تلاش مجدد", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getList(DialogId);
            }
        });
    }

    @Override
    public void sucssed_load_next_page(ArrayList<Message> data) {
        if (data != null && !data.isEmpty()) {
            messagesAdapter.addToEnd(data, false);
        }
    }

    @Override
    public void errore_load_next_page(int page, String msg) {
        // The retry asks again for the exact page number that failed.
        showSnackBarByAction("خطا در دریافت اطلاعات", "تلاش مجدد", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadNextPage(page, DialogId);
            }
        });
    }

    @Override
    public void SetTotalCountMessage(int total_count) {
        // Stored in the base class, where onLoadMore compares it with the adapter's item count.
        super.TOTAL_MESSAGES_COUNT = total_count;
        System.out.println("test TOTAL_MESSAGES_COUNT " + total_count);
    }

    @Override
    public void addMessageToStart(Message msg) {
        System.out.println("test addMessageToStart ");
        // A single message is placed at the start of the list, the opposite end from the one
        // loaded pages are added to.
        messagesAdapter.addToStart(msg, true);

    }

    @Override
    public MessagesListAdapter<Message> getMessageAdapter() {
        return messagesAdapter;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        System.out.println("test onLoadMore  " + this.TOTAL_MESSAGES_COUNT);
        // Example: with a total of 45 and 40 items shown, page is requested; once 45 or more items
        // are shown, no further load is made.
        if (totalItemsCount < super.TOTAL_MESSAGES_COUNT) {
            loadMessages(page);
        }
    }

    @Override
    public void onAddAttachments() {

    }

    @Override
    public boolean hasContentFor(Message message, byte type) {
        // Returning false means no message is claimed by a custom content type.
        return false;
    }

    @Override
    public void onStartTyping() {

    }

    @Override
    public void onStopTyping() {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    protected void loadMessages(int page) {
        // Paging passes the adapter's page number together with the current dialog id.
        mPresenter.loadNextPage(page, DialogId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The adapter already exists here because setUp ran in onCreate. The receiver is
        // registered on the application context, which is also the context onPause unregisters it
        // from.
        mySupportReceiver = new MySupportReceiver(messagesAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallato.pcontroladmin.broadcast_support_message");
        getApplicationContext().registerReceiver(mySupportReceiver, filter);


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mySupportReceiver != null) {
            getApplicationContext().unregisterReceiver(mySupportReceiver);

        }

    }

    /**
     * Any matching broadcast reloads the whole list through getList instead of inserting a single
     * message. The adapter it holds is only checked for null.
     */
    class MySupportReceiver extends BroadcastReceiver {

        MessagesListAdapter<Message> messagesAdapter;

        public MySupportReceiver(MessagesListAdapter<Message> messagesAdapter) {
            this.messagesAdapter = messagesAdapter;

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("com.rallato.pcontroladmin.broadcast_support_message")) {

                    if (messagesAdapter != null) {
                        mPresenter.getList(DialogId);
                    }


                }
            } catch (Exception exp) {

            }
        }
    }


}
