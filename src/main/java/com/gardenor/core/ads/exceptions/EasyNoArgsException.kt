package com.gardenor.core.ads.exceptions

/**
 * The args lack data required to make a request (site, page or format id).
 */
class EasyNoArgsException : Exception("The ad args lack required data.")
