/*
 * Supplies the AdjustEventTokens values as fixed string literals, one per overridden getter, with
 * no state or lookup; it is injected as a singleton.
 */
package com.stepstone.base.util.analytics

import javax.inject.Singleton

@Singleton
class JsAdjustEventValuesProvider : AdjustEventTokens {

    override fun getEventToken2(): String = "ignd7p"
    override fun getEventToken4(): String = "cwb56j"
    override fun getEventToken5(): String = "7k82br"
    override fun getEventToken6(): String = "hpjrtz"
    override fun getEventToken7(): String = "157gwp"
    override fun getEventToken8(): String = "cph3dx"
    override fun getEventToken9(): String = "futeai"
    override fun getEventToken10(): String = "kef4tp"
    override fun getEventToken11(): String = "egsvcp"
    override fun getEventToken13(): String = "ajyqqy"
}
