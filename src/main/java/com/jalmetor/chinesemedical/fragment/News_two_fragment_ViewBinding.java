/*
 * Fills News_two_fragment's three bound view fields with views looked up by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.jalmetor.chinesemedical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.chinesemedical.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class News_two_fragment_ViewBinding<T extends News_two_fragment> implements Unbinder {
    protected T target;

    @UiThread
    public News_two_fragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field, so a mismatched layout fails at bind time.
        target.lyShow = Utils.findRequiredViewAsType(source, R.id.ly_show, "field 'lyShow'", ListView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.ly_empty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'ly_empty'", LinearLayout.class);
    }

    /**
     * Subclasses that override this are expected to call through to it.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the fragment's references to the bound views.
        target.lyShow = null;
        target.ptrFrame = null;
        target.ly_empty = null;

        this.target = null;
    }
}
