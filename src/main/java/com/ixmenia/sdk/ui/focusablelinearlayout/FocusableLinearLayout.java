/*
 * A LinearLayout that, once setIsEnabled(false) is called, intercepts every touch so its children
 * receive none and shows the disabled theme color; setIsEnabled(true) restores normal touch
 * handling and the bar color.
 */
package com.ixmenia.sdk.ui.focusablelinearlayout;

import photo.editor.core.util.ThemeUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FocusableLinearLayout extends LinearLayout {
    public boolean enabled = true;

    public FocusableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
        this.setBackgroundColor(enabled ? ThemeUtils.getBarColor() : ThemeUtils.getDisabledColor());
    }
}
