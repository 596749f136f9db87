/*
 * Supplies the prediction API as a Retrofit-generated implementation of SCPredictionApi.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.feature.salaryplanner.network.prediction.api.SCPredictionApi
import javax.inject.Provider
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class SCPredictionApiProvider(
    private val retrofit: Retrofit
) : Provider<SCPredictionApi> {
    /**
     * Each get() calls retrofit.create again and returns a fresh proxy that shares the injected
     * Retrofit's client and settings.
     */
    override fun get(): SCPredictionApi = retrofit.create(SCPredictionApi::class.java)
}
