package com.gardenor.puresoclesdk.model.container;

/**
 * Base of the containers the API answers with. Each subclass holds the lists of one endpoint, as
 * parsed by Gson; a list absent from the JSON stays null.
 */
public class Feed {

    public Feed() {
    }
}
