// Stand-in for AndroidX Emoji (androidx.emoji:emoji), not served by Maven Central: only the members
// the project calls (EmojiCompatUtil). There is no emoji font here, so after init the load state is
// "failed" and callers keep their text as it is; get() before init throws, as the library does.
package androidx.emoji.text;

public class EmojiCompat {

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    private static volatile EmojiCompat sInstance;

    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat(config);
                }
            }
        }
        return sInstance;
    }

    public static EmojiCompat get() {
        EmojiCompat instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public int getLoadState() {
        return LOAD_STATE_FAILED;
    }

    /**
     * Without an emoji font nothing is replaced.
     */
    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    /**
     * How the emoji font is obtained.
     */
    public abstract static class Config {
        protected Config() {
        }
    }
}
