/*
 * Supplies the answers API as a Retrofit-generated implementation of SCAnswersApi.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.feature.salaryplanner.network.answers.api.SCAnswersApi
import javax.inject.Provider
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class SCAnswersApiProvider (
    private val retrofit: Retrofit
) : Provider<SCAnswersApi> {
    /**
     * Each get() runs retrofit.create again. The new proxy uses that Retrofit's base URL, client
     * and converters.
     */
    override fun get(): SCAnswersApi = retrofit.create(SCAnswersApi::class.java)
}
