/*
 * Declares an empty singleton object with no members.
 */
package com.gardenor.core.ads.google.dfp.models

object EasyDfpParams
