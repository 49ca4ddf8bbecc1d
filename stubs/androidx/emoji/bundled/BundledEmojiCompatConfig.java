// Stand-in for AndroidX Emoji bundled font config (androidx.emoji:emoji-bundled), not served by
// Maven Central: the constructor the project calls (EmojiCompatUtil). No font is bundled here.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
        super();
    }
}
