package com.gardenor.puresoclesdk.api.classic;

import java.util.Arrays;

/**
 * Mutable parameters of one API request. Callers set the public fields they need and pass the
 * object to ObservableCache. getHash() covers every field that reaches a request, so two requests
 * that differ in any of them never share a cache entry; forceRefresh is not part of it.
 */
public class PureSocleApiRequestParams implements IApiRequestParams {

    public long id;
    public int page;
    public int nbMax;
    public boolean forceRefresh;
    public String category;
    public String device;
    public String entityType;
    public String general;
    public String lastSeen;
    public String network;
    public String personal;
    public String platform;
    public String query;
    public int session;

    public PureSocleApiRequestParams() {
    }

    @Override
    public int getHash() {
        return Arrays.hashCode(new Object[]{id, page, nbMax, category, device, entityType, general,
                lastSeen, network, personal, platform, query, session});
    }

    @Override
    public boolean forceRefresh() {
        return forceRefresh;
    }
}
