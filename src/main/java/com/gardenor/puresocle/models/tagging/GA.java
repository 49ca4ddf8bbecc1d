package com.gardenor.puresocle.models.tagging;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Google Analytics naming shared by the screens.
 */
public final class GA {

    private GA() {
    }

    /**
     * Screen names.
     */
    public static final class GAScreen {

        private GAScreen() {
        }

        /**
         * Where a photo slideshow was opened from; its name() is passed as the slideshow source.
         */
        public enum PHOTO_FROM_ENUM {
            Celebrity,
            Search,
            Article_bounce,
            Wall_Photos
        }

        /**
         * Screen name of the n-th block of the home page, e.g. 2 gives "Home_Bloc_2".
         */
        public static String getHomeBlocName(int position) {
            return "Home_Bloc_" + position;
        }
    }

    /**
     * Performance logs.
     */
    public static final class Perflogs {

        private Perflogs() {
        }

        public static final class GAPerfLogs {

            /** Local broadcast sent when a screen starts loading its data. */
            public static final String ACTION_DATA_LOADING_STARTED = "com.gardenor.puresocle.perflogs.DATA_LOADING_STARTED";
            /** Extra: {@link SystemClock#elapsedRealtime()} when loading started. */
            public static final String EXTRA_START_TIME = "start_time";

            private GAPerfLogs() {
            }

            /**
             * Tells local listeners that data loading has started. A null context is ignored.
             */
            public static void broadcastDataLoadingStarted(Context context) {
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(ACTION_DATA_LOADING_STARTED)
                        .putExtra(EXTRA_START_TIME, SystemClock.elapsedRealtime());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }
}
