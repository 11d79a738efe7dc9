/*
 * Turns an RxJava Observable of ApiResponse into a LiveData. When it becomes active it subscribes
 * to source and posts each value, and when it becomes inactive it disposes that subscription. The
 * Disposable is shared through disposableRef and is only touched under lock. Both source and lock
 * must be set before the first activation, because synchronized on a null lock throws
 * NullPointerException.
 */
package com.telvovex.app.store.hd.repositories.api;

import androidx.lifecycle.LiveData;

import com.telvovex.app.store.hd.repositories.api.entities.ApiResponse;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class Observable2LiveDataAdapter$Observable2LiveData extends LiveData<ApiResponse> {

    public Observable<ApiResponse> source;
    public WeakReference<Disposable> disposableRef;
    public Object lock;

    @Override
    public void onActive() {
        super.onActive();
        source.subscribe(new Observer<ApiResponse>() {
            @Override
            public void onNext(ApiResponse value) {
                // postValue is used instead of setValue because onNext may run off the main
                // thread. Values posted faster than the main thread drains them collapse to the
                // latest one.
                postValue(value);
            }

            @Override
            public void onComplete() {
                synchronized (lock) {
                    disposableRef = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (lock) {
                    disposableRef = null;
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                synchronized (lock) {
                    disposableRef = new WeakReference<>(d);
                }
            }
        });
    }

    @Override
    public void onInactive() {
        super.onInactive();
        // Dispose the current subscription, if it is still alive
        synchronized (lock) {
            if (disposableRef != null) {
                Disposable disposable = disposableRef.get();
                if (disposable != null) {
                    disposable.dispose();
                }
                // The reference is cleared even when the weak reference was already collected, so
                // a later onInactive does nothing.
                disposableRef = null;
            }
        }
    }

}
