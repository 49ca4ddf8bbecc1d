// Stand-in for GameAnalytics (com.gameanalytics.sdk:gameanalytics-android), not served by Maven
// Central: only what the project uses.
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Start,
    Complete,
    Fail
}
