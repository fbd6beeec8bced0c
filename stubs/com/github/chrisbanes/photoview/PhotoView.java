package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable image view library (not served by Maven Central): a plain ImageView
 * that inflates from XML.
 */
public class PhotoView extends ImageView {
    /**
     * The library's PhotoView adds pinch zoom and also has Context-only and three-argument
     * constructors; this plain ImageView has neither.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
