/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.ui.messages;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arioweb.library.commons.ImageLoader;
import com.arioweb.library.data.ui.models.IMessage;
import com.arioweb.library.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Messages newest first (the list shows them bottom up), with a date header above each day.
 * Messages whose user id is the sender id use the outgoing holder, all others the incoming one.
 * Binding the oldest row asks the load-more listener once for the page after those added with
 * addToEnd.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_INCOMING = 0;
    private static final int VIEW_TYPE_OUTCOMING = 1;
    private static final int VIEW_TYPE_DATE_HEADER = 2;

    private final String senderId;
    private final MessageHolders holders;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int pagesLoaded;
    private int pageRequested;

    /**
     * The image loader is taken for avatars; the rows of this project show none.
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    /**
     * Adds a page of older messages, newest first.
     */
    public void addToEnd(List<MESSAGE> page, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(page);
        if (reverse) {
            Collections.reverse(older);
        }
        messages.addAll(older);
        pagesLoaded++;
        rebuild();
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuild();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void clear() {
        messages.clear();
        pagesLoaded = 0;
        pageRequested = 0;
        rebuild();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    private void rebuild() {
        rows.clear();
        for (int i = 0; i < messages.size(); i++) {
            Date day = messages.get(i).getCreatedAt();
            rows.add(messages.get(i));
            if (i + 1 == messages.size() || !DateFormatter.isSameDay(day, messages.get(i + 1).getCreatedAt())) {
                rows.add(day);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        return senderId.equals(((IMessage) row).getUser().getId()) ? VIEW_TYPE_OUTCOMING : VIEW_TYPE_INCOMING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            TextView header = new TextView(parent.getContext());
            header.setGravity(Gravity.CENTER);
            header.setPadding(0, 16, 0, 16);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return holders.create(parent, viewType == VIEW_TYPE_INCOMING);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            Date day = (Date) row;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null
                    ? dateHeadersFormatter.format(day)
                    : DateFormatter.format(day, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
        } else {
            ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind((MESSAGE) row);
        }
        if (position == rows.size() - 1 && loadMoreListener != null && pageRequested <= pagesLoaded) {
            pageRequested = pagesLoaded + 1;
            loadMoreListener.onLoadMore(pageRequested, messages.size());
        }
    }

    /**
     * Asked for an older page when the oldest row comes into view.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
