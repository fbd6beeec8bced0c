/*
 * Drawable cache holding at most 10 entries, each counted as one, evicting the least recently
 * used.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zaj extends LruCache<Object, Drawable> {
    public zaj() {
        super(10);
    }
}
