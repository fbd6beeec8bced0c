package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import b.f.g;

public final class zaj extends g<Object, Drawable> {
    /**
     * Passes 10 to the superclass; this class adds no behaviour of its own.
     */
    public zaj() {
        super(10);
    }
}
