// Stand-in for the Médiamétrie eStat library (fr.mediametrie.mesure.library.android), not served
// by Maven Central: only the members the project calls. Keeps the hits it is handed.
package fr.mediametrie.mesure.library.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EstatAudienceTagger {

    private final String serial;
    private final String customData;
    private final List<List<String>> hits = new ArrayList<>();

    EstatAudienceTagger(String serial, String customData) {
        this.serial = serial;
        this.customData = customData;
    }

    public synchronized void sendHit(String level1, String level2, String level3, String level4) {
        hits.add(Collections.unmodifiableList(Arrays.asList(level1, level2, level3, level4)));
    }

    public String getSerial() {
        return serial;
    }

    public String getCustomData() {
        return customData;
    }

    /** Stand-in read-back: the levels 1 to 4 of each hit, oldest first. */
    public synchronized List<List<String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
