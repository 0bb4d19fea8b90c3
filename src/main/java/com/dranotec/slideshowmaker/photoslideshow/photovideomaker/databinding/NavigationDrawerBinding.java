/*
 * Exposes the drawer screen's views as final fields. The home content is held as its own nested
 * binding rather than as plain views. NavigationDrawerBindingImpl passes every value through the
 * protected constructor, casting each one from a slot of its bindings array.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer screen: the included home content plus the drawer menu entries and navigation view.
 */
public abstract class NavigationDrawerBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of NavigationDrawerBindingImpl, the slot where the binding of the included
   * activity_main layout is placed.
   */
  @NonNull
  public final HomeContentBinding homeContent;

  /**
   * The drawer layout is the root itself, in slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView navExit;

  @NonNull
  public final AppCompatTextView navMyVideos;

  @NonNull
  public final AppCompatTextView navNewVideo;

  @NonNull
  public final AppCompatTextView navPrivacy;

  @NonNull
  public final AppCompatTextView navRate;

  @NonNull
  public final AppCompatTextView navShare;

  /**
   * navSupportUs is a LinearLayout, while the other menu entries are text views.
   */
  @NonNull
  public final LinearLayout navSupportUs;

  /**
   * Filled from slot 4, the view with id nav_view.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * homeContent is a nested binding. NavigationDrawerBindingImpl forwards its lifecycle,
   * invalidation and execution.
   */
  protected NavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeContentBinding homeContent, DrawerLayout drawerLayout, AppCompatTextView navExit,
      AppCompatTextView navMyVideos, AppCompatTextView navNewVideo, AppCompatTextView navPrivacy,
      AppCompatTextView navRate, AppCompatTextView navShare, LinearLayout navSupportUs,
      NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContent = homeContent;
    this.drawerLayout = drawerLayout;
    this.navExit = navExit;
    this.navMyVideos = navMyVideos;
    this.navNewVideo = navNewVideo;
    this.navPrivacy = navPrivacy;
    this.navRate = navRate;
    this.navShare = navShare;
    this.navSupportUs = navSupportUs;
    this.navView = navView;
  }
}
