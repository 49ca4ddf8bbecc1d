// Stand-in for the Médiamétrie eStat library (fr.mediametrie.mesure.library.android), not served
// by Maven Central: only the members the project calls. Keeps its settings and the taggers it
// hands out, whose hits are readable back.
package fr.mediametrie.mesure.library.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Estat {

    private static boolean initialized;
    private static boolean useAndroidId;
    private static boolean log;
    private static final List<EstatAudienceTagger> audienceTaggers = new ArrayList<>();
    private static final List<EstatStreamingTagger> streamingTaggers = new ArrayList<>();

    private Estat() {
    }

    public static synchronized void init(Context context, boolean useAndroidId) {
        Estat.initialized = true;
        Estat.useAndroidId = useAndroidId;
    }

    public static synchronized void setLog(boolean log) {
        Estat.log = log;
    }

    public static synchronized EstatAudienceTagger getAudience(String serial, String customData) {
        EstatAudienceTagger tagger = new EstatAudienceTagger(serial, customData);
        audienceTaggers.add(tagger);
        return tagger;
    }

    public static synchronized EstatStreamingTagger getStreaming(String serial, String mediaName, int mediaVolume,
                                                                 String mediaUrl, int mediaLength,
                                                                 EstatStreamingTagger.StreamingType streamingType,
                                                                 EstatStreamingTagger.PositionCallback positionCallback,
                                                                 EstatStreamingTagger.StreamingConfig config) {
        EstatStreamingTagger tagger = new EstatStreamingTagger(serial, mediaName, mediaVolume, mediaUrl, mediaLength,
                streamingType, positionCallback, config);
        streamingTaggers.add(tagger);
        return tagger;
    }

    /** Stand-in read-back. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Stand-in read-back. */
    public static synchronized boolean isUseAndroidId() {
        return useAndroidId;
    }

    /** Stand-in read-back. */
    public static synchronized boolean isLog() {
        return log;
    }

    /** Stand-in read-back. */
    public static synchronized List<EstatAudienceTagger> getAudienceTaggers() {
        return Collections.unmodifiableList(new ArrayList<>(audienceTaggers));
    }

    /** Stand-in read-back. */
    public static synchronized List<EstatStreamingTagger> getStreamingTaggers() {
        return Collections.unmodifiableList(new ArrayList<>(streamingTaggers));
    }
}
