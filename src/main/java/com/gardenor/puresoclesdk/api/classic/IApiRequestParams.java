package com.gardenor.puresoclesdk.api.classic;

/**
 * Request parameters as seen by the observable caches: a hash that keys the cache entry and a flag
 * that asks for the entry to be dropped and fetched again.
 */
public interface IApiRequestParams {

    int getHash();

    boolean forceRefresh();
}
