/*
 * Fills the fields of MusicPlayerBinding from the inflated music player layout. mapBindings walks
 * the root into a fourteen-slot array: slot 0 holds the ConstraintLayout root, and slots 1 to 13
 * follow the static id table. The private constructor casts each slot in superclass argument
 * order, wraps the toolbar slot in a ToolbarBinding, clears the root tag and marks the binding
 * dirty. No variables are bound, so the remaining methods only manage a dirty flag.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.MarkerView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view.WaveformView;

public class MusicPlayerBindingImpl extends MusicPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 holds the included toolbar's root view, not a typed widget. The constructor
        // passes it to ToolbarBinding.bind.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvMusicList, 2);
        sViewsWithIds.put(R.id.viewPlayerBg, 3);
        sViewsWithIds.put(R.id.tvmusic_name, 4);
        sViewsWithIds.put(R.id.starttext, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.endtext, 7);
        sViewsWithIds.put(R.id.rew, 8);
        sViewsWithIds.put(R.id.play, 9);
        sViewsWithIds.put(R.id.ffwd, 10);
        sViewsWithIds.put(R.id.waveform, 11);
        sViewsWithIds.put(R.id.startmarker, 12);
        sViewsWithIds.put(R.id.endmarker, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // values
    private long dirtyFlags = -1L;

    public MusicPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must exceed the highest index cast below, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * ToolbarBinding.bind throws NullPointerException naming the first toolbar child it cannot
     * find, so a toolbar without those ids fails here, during construction.
     */
    private MusicPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow constructor order. endMarker is slot 13, startMarker slot 12 and
        // playButton slot 9.
        super(bindingComponent, root, 0
            , (MarkerView) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (RecyclerView) bindings[2]
            , (DoubleValueSeekBarView) bindings[6]
            , (MarkerView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
            , (AppCompatTextView) bindings[4]
            , (View) bindings[3]
            , (WaveformView) bindings[11]
            );
        // Slot 0 holds the root here, so this cast requires the layout root to be a
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and calls requestRebind, so a rebind is scheduled as
        // soon as the binding exists.
        invalidateAll();
    }

    /**
     * Clears the dirty bits only. Nothing from data is written to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns true until executeBindings runs, because dirtyFlags starts at -1 and invalidateAll
     * sets it to 1.
     */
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
