// Stand-in for the Médiamétrie eStat library (fr.mediametrie.mesure.library.android), not served
// by Maven Central: only the members the project calls. Keeps the media and its levels; events go
// nowhere.
package fr.mediametrie.mesure.library.android;

/**
 * notifyEvent, onActivityPause and onActivityResume do nothing here, unlike the eStat library,
 * which reports streaming events, and the streaming type is dropped. Of eleven level slots, a
 * config seeds slots 1 and 4, setNewLevelN overwrites slot N, and only levels 1 to 5 read back.
 */
public class EstatStreamingTagger {

    public enum StreamingEvent {
        PLAY,
        PAUSE,
        STOP
    }

    public enum StreamingType {
        REPLAY
    }

    public interface PositionCallback {
        int getPosition();
    }

    public static class StreamingConfig {
        private String level1;
        private String level4;

        public StreamingConfig() {
        }

        public void setLevel1(String level1) {
            this.level1 = level1;
        }

        public void setLevel4(String level4) {
            this.level4 = level4;
        }
    }

    private final String serial;
    private final String mediaName;
    private final String mediaUrl;
    private final PositionCallback positionCallback;
    private final String[] levels = new String[11];
    private int mediaVolume;
    private int mediaLength;

    EstatStreamingTagger(String serial, String mediaName, int mediaVolume, String mediaUrl, int mediaLength,
                         StreamingType streamingType, PositionCallback positionCallback, StreamingConfig config) {
        this.serial = serial;
        this.mediaName = mediaName;
        this.mediaVolume = mediaVolume;
        this.mediaUrl = mediaUrl;
        this.mediaLength = mediaLength;
        this.positionCallback = positionCallback;
        if (config != null) {
            levels[0] = config.level1;
            levels[3] = config.level4;
        }
    }

    public void notifyEvent(StreamingEvent event) {
    }

    public void notifyEvent(StreamingEvent event, int position) {
    }

    public void setNewLevel1(String value) { levels[0] = value; }
    public void setNewLevel2(String value) { levels[1] = value; }
    public void setNewLevel3(String value) { levels[2] = value; }
    public void setNewLevel4(String value) { levels[3] = value; }
    public void setNewLevel5(String value) { levels[4] = value; }
    public void setNewLevel6(String value) { levels[5] = value; }
    public void setNewLevel7(String value) { levels[6] = value; }
    public void setNewLevel8(String value) { levels[7] = value; }
    public void setNewLevel9(String value) { levels[8] = value; }
    public void setNewLevel10(String value) { levels[9] = value; }
    public void setNewLevel11(String value) { levels[10] = value; }

    public void setMediaVolume(int mediaVolume) {
        this.mediaVolume = mediaVolume;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public PositionCallback getPositionCallback() { return positionCallback; }
    public String getSerial() { return serial; }
    public String getMediaName() { return mediaName; }
    public int getMediaVolume() { return mediaVolume; }
    public String getMediaUrl() { return mediaUrl; }
    public int getMediaLength() { return mediaLength; }
    public String getLevel1() { return levels[0]; }
    public String getLevel2() { return levels[1]; }
    public String getLevel3() { return levels[2]; }
    public String getLevel4() { return levels[3]; }
    public String getLevel5() { return levels[4]; }
    /** Not set by this stand-in. */
    public String getMediaGenre() { return null; }
    /** Not set by this stand-in. */
    public String getMediaProvider() { return null; }
}
