// Stand-in for XPopup's BasePopupView: a full-screen layer that show() adds over the activity's
// decor view (with an optional shade). The first show() inflates getImplLayoutId() into the
// subclass's container and calls onCreate(). Back and a tap outside the container dismiss it when
// popupInfo allows. A popup built on a non-Activity context shows nothing.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout container;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Caps the container's width when > 0. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Caps the container's height when > 0. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixes the container's height when > 0. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The container subclasses place; child 0 is the inflated implementation layout. */
    FrameLayout newContainer() {
        container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                ViewGroup.LayoutParams child = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
                super.onMeasure(
                        limit(widthSpec, getMaxWidth(), 0, child != null && child.width == LayoutParams.MATCH_PARENT),
                        limit(heightSpec, getMaxHeight(), getPopupHeight(), child != null && child.height == LayoutParams.MATCH_PARENT));
            }
        };
        return container;
    }

    private static int limit(int spec, int max, int fixed, boolean fill) {
        int size = MeasureSpec.getSize(spec);
        boolean exact = MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY;
        if (max > 0 && max < size) {
            size = max;
            exact = false;
        }
        if (fixed > 0) size = Math.min(fixed, size);
        return MeasureSpec.makeMeasureSpec(size, exact || fill || fixed > 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /**
     * The popup is attached at once with no show animation, unlike XPopup, which animates the
     * content and the shade in.
     */
    public BasePopupView show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || getParent() != null) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container != null ? container : this, true);
            }
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000);
        ((ViewGroup) ((Activity) context).getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    /**
     * The view is removed at once, unlike XPopup, which plays a dismiss animation before removing
     * the popup.
     */
    public void dismiss() {
        if (!(getParent() instanceof ViewGroup)) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            Rect inside = new Rect();
            if (container != null) container.getHitRect(inside);
            if (!inside.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
        return true;
    }
}
