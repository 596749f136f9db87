/*
 * Supplies the survey API as a Retrofit-generated implementation of SCSurveyApi.
 */
package com.stepstone.feature.salaryplanner.di.provider

import com.stepstone.feature.salaryplanner.network.survey.api.SCSurveyApi
import javax.inject.Provider
import retrofit2.Retrofit
import toothpick.InjectConstructor

@InjectConstructor
class SCSurveyApiProvider(
    private val retrofit: Retrofit
) : Provider<SCSurveyApi> {

    /**
     * Each get() creates a new proxy through retrofit.create, using the shared Retrofit
     * configuration.
     */
    override fun get(): SCSurveyApi = retrofit.create(SCSurveyApi::class.java)
}
