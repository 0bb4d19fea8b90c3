package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.b;

import h.a.p.b.g_2;
import h.a.p.c.c_2;

/**
 * Every callback is a no-op, so values and errors passed in are dropped.
 */
public class EmptyObserver<T> implements g_2<T> {
    @Override
    public void d(c_2 d) {

    }

    @Override
    public void c(T t) {

    }

    @Override
    public void b(Throwable e) {

    }
}
