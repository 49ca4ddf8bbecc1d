/*
 * Holds one Estat audience tagger, created from the serial and custom data, and sends level hits
 * through it only while TagManager enables Estat.
 */
package com.gardenor.analytics.mediametrie.audience

import com.gardenor.analytics.TagManager
import com.gardenor.analytics.logging.log
import fr.mediametrie.mesure.library.android.Estat
import fr.mediametrie.mesure.library.android.EstatAudienceTagger

class EStatAudienceBuilder(serial: String, customData: String) {
    private var audienceTagger: EstatAudienceTagger = Estat.getAudience(serial, customData)

    @JvmOverloads
    fun sendHit(
        level1: String,
        level2: String? = null,
        level3: String? = null,
        level4: String? = null
    ) {
        if (TagManager.isEstatEnabled) {
            audienceTagger.sendHit(level1, level2, level3, level4)
        }
        // Logging does not depend on isEstatEnabled, so with DEBUG set the tagger is logged even
        // when no hit was sent.
        if (TagManager.DEBUG) {
            audienceTagger.log()
        }
    }
}
