/*
 * Binds a DrawerLayout that wraps an included activity_main content binding and a NavigationView
 * with seven menu entries. The static block tells mapBindings where the include and the id-bearing
 * views go in a twelve-slot array, and the constructors cast those slots into the superclass
 * fields. Invalidation, pending checks, execution and the lifecycle owner are all forwarded to the
 * included homeContent binding. As a result, the drawer reports itself clean only when that child
 * is clean too.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.dranotec.slideshowmaker.photoslideshow.photovideomaker.R;

public class NavigationDrawerBindingImpl extends NavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the drawer root, 1 and 2 are the header views, 3 is the include, and
        // 4 to 11 are the ids registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside view 0, and its binding lands in slot 3, which the private
        // constructor casts to HomeContentBinding.
        sIncludes.setIncludes(0
            , new String[] {"activity_main"}
            , new int[] {3}
            , new int[] {R.layout.activity_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 4);
        sViewsWithIds.put(R.id.nav_myVideos, 5);
        sViewsWithIds.put(R.id.nav_newVideo, 6);
        sViewsWithIds.put(R.id.nav_privacy, 7);
        sViewsWithIds.put(R.id.nav_supportUs, 8);
        sViewsWithIds.put(R.id.nav_rate, 9);
        sViewsWithIds.put(R.id.nav_share, 10);
        sViewsWithIds.put(R.id.nav_exit, 11);
    }

    // values
    private long dirtyFlags = -1;

    public NavigationDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match the static tables: for example, nav_exit was put at 11, so
        // bindings[11] is passed as its AppCompatTextView. nav_supportUs at slot 8 is cast to
        // LinearLayout, not to a text view.
        super(bindingComponent, root, 1
            , (HomeContentBinding) bindings[3]
            , (DrawerLayout) bindings[0]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (LinearLayout) bindings[8]
            , (NavigationView) bindings[4]
            );
        // Registers homeContent as a contained child of this binding.
        setContainedBinding(this.homeContent);
        this.drawerLayout.setTag(null);
        this.navHeaderLayout = (LinearLayout) bindings[1];
        this.navHeaderLayout.setTag(null);
        // Slot 2 is wrapped with NavHeaderMainBinding only when mapBindings placed a view there;
        // otherwise the field is null.
        this.navHeaderMainLayout = bindings[2] != null ? NavHeaderMainBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included content binding observes the same lifecycle
        // as the drawer.
        this.homeContent.setLifecycleOwner(lifecycleOwner);
    }
    // views
    @NonNull
    private final LinearLayout navHeaderLayout;
    @NonNull
    private final NavHeaderMainBinding navHeaderMainLayout;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // This binding has no expressions of its own, so executing means running any pending work
        // in the included content right away.
        ViewDataBinding.executeBindingsOn(this.homeContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean drawer still counts as pending if the included content has work queued.
        if (this.homeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag and only needs to be nonzero. The child is invalidated before
            // this binding requests its own rebind.
            dirtyFlags = 0x2L;
        }
        this.homeContent.invalidateAll();
        requestRebind();
    }
}
