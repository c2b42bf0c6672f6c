/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.commons;

import android.widget.ImageView;

/**
 * Loads an avatar or dialog photo into a view; the adapters take one, and may take null.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
