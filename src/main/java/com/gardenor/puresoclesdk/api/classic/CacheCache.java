/*
 * Keeps one observable per request hash, first as in-flight and then, once it emits a value, as
 * definitive, with get looking in the definitive map first. Requests whose getHash values are
 * equal share one entry.
 */
package com.gardenor.puresoclesdk.api.classic;

import android.util.SparseArray;

import rx.Observable;
import rx.Subscriber;

public class CacheCache<T>
{
	/**
	 * Observables that have emitted at least one value; get checks this map before the in-flight
	 * one.
	 */
	private SparseArray<Observable<T>> definitiveCache = new SparseArray<>();
	/**
	 * Observables stored by put that have not yet emitted a value or failed.
	 */
	private SparseArray<Observable<T>> temporaryCache = new SparseArray<>();

	public boolean contains(IApiRequestParams pRequestParams)
	{
		return get(pRequestParams) != null;
	}

	public Observable<T> get(IApiRequestParams pRequestParams)
	{
		int hash = pRequestParams.getHash();
		Observable<T> result = definitiveCache.get(hash);
		if (result == null)
		{
			result = temporaryCache.get(hash);
		}
		return result;
	}

	synchronized public void put(final IApiRequestParams pRequestParams, final Observable<T> pObservable)
	{
		final int hash = pRequestParams.getHash();
		temporaryCache.put(hash, pObservable);
		// Subscribing here starts the observable at once; an error clears only the in-flight
		// entry, so a later put for the same hash can try again.
		pObservable.subscribe(new Subscriber<T>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				temporaryCache.remove(hash);
			}

			@Override
			public void onNext(T t)
			{
				// Stores a replaying wrapper and drops the in-flight entry; this runs for every
				// emitted value, not only the first.
				definitiveCache.put(hash, pObservable.cache());
				temporaryCache.remove(hash);
			}
		});
	}

	synchronized public void remove(IApiRequestParams pRequestParams)
	{
		int hash = pRequestParams.getHash();
		definitiveCache.remove(hash);
		temporaryCache.remove(hash);
	}
}
