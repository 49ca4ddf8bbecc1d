package com.gardenor.puremedia;

import com.gardenor.puremedia.activities.home.HomeActivity;

import java.util.function.BooleanSupplier;

/** Public access to AppStartTest's package-private start helpers for tests in other packages. */
public final class AppStartTestAccess {

    private AppStartTestAccess() {
    }

    public static HomeActivity startApp() throws InterruptedException {
        return AppStartTest.startApp();
    }

    public static void runUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        AppStartTest.runUntil(done, timeoutMs);
    }
}
