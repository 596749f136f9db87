/*
 * Declares one getter per Adjust event token, numbered with gaps; callers pick the event by
 * getter, and each implementation supplies the token strings.
 */
package com.stepstone.base.util.analytics

/**
 * The tokens of the app's Adjust events.
 */
interface AdjustEventTokens {
    fun getEventToken2(): String
    fun getEventToken4(): String
    fun getEventToken5(): String
    fun getEventToken6(): String
    fun getEventToken7(): String
    fun getEventToken8(): String
    fun getEventToken9(): String
    fun getEventToken10(): String
    fun getEventToken11(): String
    fun getEventToken13(): String
}
