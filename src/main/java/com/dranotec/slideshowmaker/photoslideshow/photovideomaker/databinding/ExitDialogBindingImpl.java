/*
 * Binds the exit dialog layout to the five view fields of ExitDialogBinding. The public
 * constructor has mapBindings walk the inflated root and fill a six-slot array: slot 0 holds the
 * root, and slots 1 to 5 come from the id table built in the static block. The private constructor
 * casts those slots into the superclass fields, tags the root and marks the binding dirty. No data
 * values are bound, so the remaining methods only set, clear and report one dirty flag.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ui.view.NativeAdView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

public class ExitDialogBindingImpl extends ExitDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a fixed slot index that the private constructor reads back by number, so
        // changing a number here means changing the matching cast too.
        sViewsWithIds.put(R.id.nativeTop, 1);
        sViewsWithIds.put(R.id.viewRateUs, 2);
        sViewsWithIds.put(R.id.viewCancel, 3);
        sViewsWithIds.put(R.id.viewQuit, 4);
        sViewsWithIds.put(R.id.native_bottom, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // values
    private long dirtyFlags = -1L;

    public ExitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor order, not slot order. The bottom ad comes from slot 5
        // and the top ad from slot 1.
        super(bindingComponent, root, 0
            , (NativeAdView) bindings[5]
            , (NativeAdView) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[2]
            );
        // Slot 0 holds the root, so the layout root must be a ConstraintLayout for this cast to
        // succeed.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root keeps the tag "Exit" here, where the other bindings clear it to null.
        this.rootLayout.setTag("Exit");
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the flag left by the initial -1 or by invalidateAll. No view values are written.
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
