// Stand-in for the Médiamétrie eStat library (fr.mediametrie.mesure.library.android), not served
// by Maven Central: only the members the project calls. Keeps the streaming taggers it hands out,
// readable back.
package fr.mediametrie.mesure.library.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * init and setLog do nothing here, unlike the eStat library; getStreaming also keeps each tagger
 * in a static list that is never cleared, so it only grows.
 */
public final class Estat {

    private static final List<EstatStreamingTagger> streamingTaggers = new ArrayList<>();

    private Estat() {
    }

    public static void init(Context context, boolean useAndroidId) {
    }

    public static void setLog(boolean log) {
    }

    public static EstatAudienceTagger getAudience(String serial, String customData) {
        return new EstatAudienceTagger(serial, customData);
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
    public static synchronized List<EstatStreamingTagger> getStreamingTaggers() {
        return Collections.unmodifiableList(new ArrayList<>(streamingTaggers));
    }
}
