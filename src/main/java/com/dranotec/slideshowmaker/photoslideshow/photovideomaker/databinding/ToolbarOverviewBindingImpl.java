/*
 * Fills ToolbarOverviewBinding from the inflated toolbar overview layout. mapBindings returns a
 * four-slot array: slot 0 holds the ConstraintLayout root, slot 1 the FrameLayout, and slots 2 and
 * 3 the toolbar and overview panel views from the id table. The constructor wraps the toolbar and
 * overview panel views in their holder bindings. The dirty-flag methods do no view work.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

public class ToolbarOverviewBindingImpl extends ToolbarOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.overview_panel, 3);
    }

    // values
    private long dirtyFlags = -1L;

    public ToolbarOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A holder is built only for a non-null slot, so overviewPanelBinding or toolbarBinding is
        // null when its view was not found.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , bindings[3] != null ? OverviewPanelBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            );
        // Both fields are dereferenced here, so slots 0 and 1 must be filled, or this throws
        // NullPointerException.
        this.frameLayout.setTag(null);
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only clears the dirty bits. The initial value of -1 sets every bit, so the binding counts as
     * pending until this first runs.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
