/*
 * An AppCompatEditText with a clear icon in its end compound-drawable slot, which also passes
 * focus and text events on to optional listeners. The TextWatcher added in the constructor and
 * onFocusChanged both call updateClearIcon, so the icon matches the focus and text after each
 * change. Tapping the icon's area empties the text, and the watcher then hides the icon again.
 */
package com.dalterio.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit box with a clear button at its end, shown while it has focus and text. Focus and text
 * changes are passed on to the X listeners.
 */
public class XEditText extends AppCompatEditText {
    private final Drawable clearIcon;
    private OnXFocusChangeListener focusListener;
    private OnXTextChangeListener textListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is sized to the text size in pixels once, here; later text size changes don't
        // resize it.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textListener != null) textListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textListener != null) textListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs before the relayed callback, so the icon is already updated when the
                // listener sees the new text.
                updateClearIcon();
                if (textListener != null) textListener.afterTextChanged(s);
            }
        });
        // Sets the starting state. A freshly built view has no focus, so it shows no icon.
        updateClearIcon();
    }

    public void setOnXFocusChangeListener(OnXFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.textListener = listener;
    }

    private void updateClearIcon() {
        // The icon needs both focus and non-empty text, and the null check on getText guards the
        // length call.
        boolean show = clearIcon != null && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and changes only the end slot.
        setCompoundDrawablesRelative(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super runs first so that hasFocus() inside updateClearIcon already reflects the new
        // focus.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
        if (focusListener != null) focusListener.onXFocusChange(this, focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon shows and the touch x falls within the
        // icon's width to the left of the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Returning true skips the default touch handling. The emptied text hides the icon
            // through afterTextChanged.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnXFocusChangeListener {
        void onXFocusChange(View v, boolean hasFocus);
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
