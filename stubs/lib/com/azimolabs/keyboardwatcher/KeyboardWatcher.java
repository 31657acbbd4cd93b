/*
 * Stand-in for AzimoLabs KeyboardWatcher (com.azimolabs.keyboardwatcher): watches the height of the
 * activity's content view, which shrinks while the soft keyboard is open under adjustResize, and
 * tells the listener when the keyboard opens or closes.
 */
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardWatcher {

    private final View rootView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onRootLayout;
    private OnKeyboardToggleListener listener;
    /** Tallest height seen so far: the content view's height with the keyboard closed. */
    private int fullHeight;
    private boolean keyboardShown;

    public KeyboardWatcher(Activity activity) {
        int adjust = activity.getWindow().getAttributes().softInputMode
                & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        if (adjust != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName()
                    + " must have adjustResize in its windowSoftInputMode");
        }
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        listener = null;
    }

    private void onRootLayout() {
        int height = rootView.getHeight();
        fullHeight = Math.max(fullHeight, height);
        int keyboardSize = fullHeight - height;
        // A keyboard takes well over a quarter of the window; smaller changes are other resizes.
        boolean shown = keyboardSize > fullHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener != null) {
            if (shown) {
                listener.onKeyboardShown(keyboardSize);
            } else {
                listener.onKeyboardClosed();
            }
        }
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
