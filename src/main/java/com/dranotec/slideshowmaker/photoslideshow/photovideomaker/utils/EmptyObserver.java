/*
 * Implements all four RxJava 3 Observer callbacks as no-ops, including onError, so any error
 * reaching it is ignored. The Disposable from onSubscribe is not kept, and a subclass can override
 * only the callbacks it needs.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.utils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
