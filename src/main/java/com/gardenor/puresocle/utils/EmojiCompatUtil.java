/*
 * Sets up EmojiCompat with the emoji font bundled in the app and passes text through it. init must
 * be called before process, and until loading succeeds process returns its input unchanged.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

public class EmojiCompatUtil {
    public static void init(Context context) {
        EmojiCompat.Config config = new BundledEmojiCompatConfig(context);
        EmojiCompat.init(config);
    }

    public static CharSequence process(CharSequence input) {
        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED)
            return EmojiCompat.get().process(input);
        else
            return input;
    }
}
