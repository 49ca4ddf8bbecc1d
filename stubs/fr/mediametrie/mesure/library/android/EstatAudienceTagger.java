// Stand-in for the Médiamétrie eStat library (fr.mediametrie.mesure.library.android), not served
// by Maven Central: only the members the project calls. Hits go nowhere.
package fr.mediametrie.mesure.library.android;

public class EstatAudienceTagger {

    private final String serial;
    private final String customData;

    EstatAudienceTagger(String serial, String customData) {
        this.serial = serial;
        this.customData = customData;
    }

    public void sendHit(String level1, String level2, String level3, String level4) {
    }

    public String getSerial() {
        return serial;
    }

    public String getCustomData() {
        return customData;
    }
}
