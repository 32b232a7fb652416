// Stand-in for LoadSir's LoadService: swaps the registered view in its parent for a status page
// (showCallback) and back (showSuccess); a tap on a status page calls the reload listener.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir sir;
    private final View target;
    private final Callback.OnReloadListener listener;
    private final Map<Class<?>, View> pages = new HashMap<>();
    private View shown;

    LoadService(LoadSir sir, Object target, Callback.OnReloadListener listener) {
        this.sir = sir;
        // Status pages take the target's place directly in its parent, whereas LoadSir puts one
        // LoadLayout there and switches pages inside it.
        this.target = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        this.listener = listener;
        shown = this.target;
        if (sir.defaultCallback != null) showCallback(sir.defaultCallback);
    }

    public void showCallback(Class<? extends Callback> callback) {
        Callback registered = null;
        for (Callback c : sir.callbacks) {
            if (c.getClass().equals(callback)) registered = c;
        }
        if (registered == null) {
            throw new IllegalArgumentException(callback.getName() + " is not registered with LoadSir");
        }
        View page = pages.get(callback);
        if (page == null) {
            page = registered.inflateView(target.getContext());
            page.setId(target.getId());
            page.setOnClickListener(v -> {
                if (listener != null) listener.onReload(v);
            });
            pages.put(callback, page);
        }
        swap(page);
    }

    public void showSuccess() {
        swap(target);
    }

    /** Puts next where the shown view is, with the target's layout params. */
    private void swap(View next) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (next == shown || parent == null) return;
        int index = parent.indexOfChild(shown);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(next, index, params);
        shown = next;
    }
}
