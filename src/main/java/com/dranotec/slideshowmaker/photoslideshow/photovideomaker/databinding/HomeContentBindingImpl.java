/*
 * Fills the ten view fields of HomeContentBinding from the inflated home layout. mapBindings walks
 * the root into an eleven-slot array: slot 0 holds the RelativeLayout root, and slots 1 to 10
 * follow the static id table. The private constructor casts each slot in superclass argument
 * order, clears the root tag, records the root and marks the binding dirty. With no bound
 * variables, the rest of the class only tracks one dirty flag.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

public class HomeContentBindingImpl extends HomeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The private constructor reads these slot numbers back by index. For example, R.id.info
        // is slot 8 and becomes infoIcon, the first constructor argument.
        sViewsWithIds.put(R.id.open_drawer, 1);
        sViewsWithIds.put(R.id.videoLayout, 2);
        sViewsWithIds.put(R.id.lin_crate_video, 3);
        sViewsWithIds.put(R.id.iv_crate_video, 4);
        sViewsWithIds.put(R.id.lin_viewVideo, 5);
        sViewsWithIds.put(R.id.viewVideo, 6);
        sViewsWithIds.put(R.id.lin_more_apps, 7);
        sViewsWithIds.put(R.id.info, 8);
        sViewsWithIds.put(R.id.lin_rateapp, 9);
        sViewsWithIds.put(R.id.rateApp, 10);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // values
    private long dirtyFlags = -1L;

    public HomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must stay one above the highest slot, or reading bindings[10] fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow superclass argument order, not slot order. Each cast type must match
        // the view declared in the layout, or a ClassCastException is thrown while binding.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[2]
            , (AppCompatImageView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done, and setRootTag then associates this binding
        // with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No data values are pushed to the views. This only clears the dirty bits so
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a dirty bit and schedules a rebind. Since the field starts at -1, the binding is also
     * dirty before the first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
