package com.gardenor.puresoclesdk.rx;

import rx.Subscriber;

/**
 * Subscriber whose failures reach error(Throwable), the app-level hook each caller implements.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void error(Throwable e);
}
