package com.garnonia.chatui.ui.base;

import com.arioweb.library.ui.dialogs.DialogsListAdapter;
import com.garnonia.chatui.data.network.model.Dialog;

/**
 * Base of the ticket list: holds its adapter and hears row clicks.
 */
public abstract class BaseDialogsActivity extends BaseActivity
        implements DialogsListAdapter.OnDialogClickListener<Dialog>,
        DialogsListAdapter.OnDialogLongClickListener<Dialog> {

    protected DialogsListAdapter<Dialog> dialogsAdapter;

    @Override
    public void onDialogLongClick(Dialog dialog) {
    }
}
