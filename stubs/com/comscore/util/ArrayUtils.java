// Stand-in for comScore Analytics (com.comscore:android-analytics), not served by Maven Central:
// only the members the project calls.
package com.comscore.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
