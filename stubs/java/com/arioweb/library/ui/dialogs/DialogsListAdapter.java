/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.ui.dialogs;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arioweb.library.commons.ImageLoader;
import com.arioweb.library.data.ui.models.IDialog;
import com.arioweb.library.data.ui.models.IMessage;
import com.arioweb.library.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds dialogs into rows of the given layout and holder class. Paging: while a loading footer is
 * shown, binding it (the list was scrolled to its end) asks the load-more listener for the next
 * page, unless the callback says a page is loading or the last one is in; a failed page turns the
 * footer into its error text and a retry button that hands that page to the callback.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DIALOG = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;
    private DateFormatter.Formatter datesFormatter;
    private OnLoadMoreListener loadMoreListener;
    private Callback callback;
    private boolean footerShown;
    private boolean retryShown;
    private String retryError;
    private int retryPage;

    /**
     * The image loader is taken for avatars; the rows of this project show none.
     */
    public DialogsListAdapter(int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass,
                              ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
    }

    public void setItems(List<DIALOG> dialogs) {
        items.clear();
        if (dialogs != null) {
            items.addAll(dialogs);
        }
        notifyDataSetChanged();
    }

    public void addItem(DIALOG dialog) {
        items.add(0, dialog);
        notifyDataSetChanged();
    }

    public void addItems(List<DIALOG> dialogs) {
        items.addAll(dialogs);
        notifyDataSetChanged();
    }

    /**
     * Sets the message as the last one of the dialog with that id; false when no dialog has it.
     */
    @SuppressWarnings("unchecked")
    public boolean updateDialogWithMessage(String dialogId, IMessage message) {
        for (DIALOG dialog : items) {
            if (dialog.getId().equals(dialogId)) {
                dialog.setLastMessage(message);
                sortByLastMessageDate();
                return true;
            }
        }
        return false;
    }

    /**
     * Newest last message first; a dialog without messages counts by its own date.
     */
    public void sortByLastMessageDate() {
        Collections.sort(items, (one, two) -> Long.compare(lastDate(two), lastDate(one)));
        notifyDataSetChanged();
    }

    private static long lastDate(IDialog dialog) {
        IMessage last = dialog.getLastMessage();
        return last != null ? last.getCreatedAt().getTime() : dialog.getDate();
    }

    public void addLoadingFooter() {
        footerShown = true;
        retryShown = false;
        notifyDataSetChanged();
    }

    public void removeLoadingFooter() {
        footerShown = false;
        retryShown = false;
        notifyDataSetChanged();
    }

    /**
     * Shows (or hides) the error and retry button of the footer for the page that failed.
     */
    public void showRetry(boolean show, String error, int page) {
        footerShown = true;
        retryShown = show;
        retryError = error;
        retryPage = page;
        notifyDataSetChanged();
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.onDialogClickListener = listener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        this.onDialogLongClickListener = listener;
    }

    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        this.datesFormatter = datesFormatter;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? VIEW_TYPE_DIALOG : VIEW_TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            ((FooterViewHolder) holder).bind();
            return;
        }
        final DIALOG dialog = items.get(position);
        BaseDialogViewHolder<DIALOG> dialogHolder = (BaseDialogViewHolder<DIALOG>) holder;
        dialogHolder.datesFormatter = datesFormatter;
        dialogHolder.onBind(dialog);
        holder.itemView.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onDialogClick(dialog);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onDialogLongClickListener != null) {
                onDialogLongClickListener.onDialogLongClick(dialog);
            }
            return onDialogLongClickListener != null;
        });
    }

    /**
     * Progress while the next page loads, or the error and a retry button for a failed page.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progress;
        private final TextView error;
        private final Button retry;

        FooterViewHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            progress = new ProgressBar(parent.getContext());
            error = new TextView(parent.getContext());
            retry = new Button(parent.getContext());
            retry.setText("تلاش مجدد");
            layout.addView(progress);
            layout.addView(error);
            layout.addView(retry);
        }

        void bind() {
            progress.setVisibility(retryShown ? View.GONE : View.VISIBLE);
            error.setVisibility(retryShown ? View.VISIBLE : View.GONE);
            retry.setVisibility(retryShown ? View.VISIBLE : View.GONE);
            error.setText(retryError);
            retry.setOnClickListener(v -> {
                showRetry(false, null, retryPage);
                if (callback != null) {
                    callback.retryPageLoad(retryPage);
                }
            });
            if (!retryShown && loadMoreListener != null && callback != null
                    && !callback.isLoading() && !callback.isLastPage()) {
                loadMoreListener.loadMoreItems();
            }
        }
    }

    /**
     * A row; the adapter creates it with its (View) constructor and hands it the dates formatter.
     */
    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends RecyclerView.ViewHolder {
        protected DateFormatter.Formatter datesFormatter;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(DIALOG dialog);
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    /**
     * Asked for the next page when the footer comes into view.
     */
    public interface OnLoadMoreListener {
        void loadMoreItems();
    }

    /**
     * Paging state of the screen, and the retry of a failed page.
     */
    public interface Callback extends OnLoadMoreListener {
        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        void retryPageLoad(int page);
    }
}
