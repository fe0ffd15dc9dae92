package app.image;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import coil.size.Size;

/**
 * Contract for one bitmap step; each call gets the alert settings binding together with the
 * bitmap.
 */
public interface ImageProcessor {
    // Suspending call: the resulting bitmap is delivered through the continuation.
    Object process(Bitmap bitmap, Size alertsSettingBinding,
                   Continuation<? super Bitmap> continuation);
    String name();
}
