// Stand-in for LoadSir's Callback: one status page (loading, empty, error...) whose layout id
// comes from onCreateView(); LoadService inflates it and swaps it in for the registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    protected abstract int onCreateView();

    /** Inflates this page's layout; used by LoadService. */
    public View inflateView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
