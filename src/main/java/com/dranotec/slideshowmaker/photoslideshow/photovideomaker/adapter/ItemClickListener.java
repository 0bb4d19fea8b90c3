/*
 * Callback that receives the clicked view and the item bound to that row.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import android.view.View;

public interface ItemClickListener<T> {

    void onItemClick(View view, T t);

}
