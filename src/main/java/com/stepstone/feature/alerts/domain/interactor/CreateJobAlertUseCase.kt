package com.stepstone.feature.alerts.domain.interactor

import com.fasterxml.jackson.databind.JsonNode
import com.stepstone.base.api.JobAlertApi
import com.stepstone.base.data.repository.SCJobAlertsLocalRepository
import com.stepstone.base.domain.interactor.callback.SingleCallbackUseCase
import com.stepstone.base.network.factory.SCRequestFactory
import com.stepstone.base.network.manager.SCNetworkRequestManager
import com.stepstone.base.util.RequestListener

import io.reactivex.Single
import request.RequestError
import failure.UnknownFailure
import toothpick.InjectConstructor

/**
 * Creates the job alert on the backend and keeps its id; gives the id.
 */
@InjectConstructor
class CreateJobAlertUseCase(
    private val requestFactory: SCRequestFactory,
    private val requestManager: SCNetworkRequestManager,
    private val alertsRepository: SCJobAlertsLocalRepository
) : SingleCallbackUseCase<String, JobAlertApi>() {

    override fun buildUseCaseSingle(params: JobAlertApi?): Single<String> = Single.create<JsonNode> { emitter ->
        requestManager.execute(
            requestFactory.createAlertRequest(checkNotNull(params)),
            object : RequestListener<JsonNode>() {
                override fun onSuccess(response: JsonNode) = emitter.onSuccess(response)
                override fun onError(error: RequestError?) = emitter.onError(error ?: UnknownFailure())
            },
            "alert"
        )
    }.map { it.path("id").asText() }
        .doOnSuccess { alertsRepository.add(it) }
}
