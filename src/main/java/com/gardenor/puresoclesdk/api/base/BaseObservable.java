package com.gardenor.puresoclesdk.api.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Base of the classes that hand out API observables: the request runs on the io scheduler and its
 * results are delivered on the Android main thread.
 */
public class BaseObservable {

    private static Handler sMainHandler;

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            Looper main = Looper.getMainLooper();
            // Without a main looper (plain JVM) or already on it, the item is delivered at once.
            if (main == null || Looper.myLooper() == main) {
                command.run();
            } else {
                mainHandler(main).post(command);
            }
        }
    });

    private static synchronized Handler mainHandler(Looper main) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(main);
        }
        return sMainHandler;
    }

    protected <T> Observable<T> commonObservable(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD);
    }
}
