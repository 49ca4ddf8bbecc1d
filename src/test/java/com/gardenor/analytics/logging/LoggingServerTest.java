package com.gardenor.analytics.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlin.Pair;
import logserver.LogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Debug logging without Robolectric: a hit given to Logging reaches the log server stand-in,
 * which keeps it.
 */
public class LoggingServerTest {

    @Before
    public void startServer() throws Exception {
        LogServer.clear();
        int port = LogServer.start(0);
        Logging.setHost("http://127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        LogServer.stop();
        LogServer.clear();
    }

    @Test
    public void hitIsPostedToLogServer() throws Exception {
        Logging.log(new Hit("GA", new Message("event", "UX", "Swipe", "Slideshow_News", null,
                Collections.emptyList(),
                Collections.singletonList(new Pair<>("9", "Brad")),
                Collections.emptyList())));

        for (int i = 0; i < 100 && LogServer.getPosts().isEmpty(); i++) {
            Thread.sleep(50);
        }

        assertEquals(1, LogServer.getPosts().size());
        String json = LogServer.getHitsJson();
        assertTrue(json, json.contains("\"type\":\"GA\""));
        assertTrue(json, json.contains("\"action\":\"Swipe\""));
        assertTrue(json, json.contains("\"identifier\":\"Slideshow_News\""));
        assertTrue(json, json.contains("\"second\":\"Brad\""));
    }
}
