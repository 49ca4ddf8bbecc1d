// Stand-in for GameAnalytics (com.gameanalytics.sdk:gameanalytics-android), not served by Maven
// Central: only what the project uses.
package com.gameanalytics.sdk;

/** Whether a resource event adds to (Source) or takes from (Sink) the player's resources. */
public enum GAResourceFlowType {
    Source,
    Sink
}
