package com.stepstone.feature.salaryplanner.questions.job.domain.rules

// Answer ids as the backend's answers name them (stubs/server/data.json).
private val NO_JOB_STATUSES = setOf("unemployed", "student")
private val NO_CONTRACT_OCCUPATIONS = setOf("freelancer", "founder")
private const val REMOTE_CONTRACT = "remote"

/** Whether the employment status means that the user has no job to describe. */
fun hasNoJob(employmentStatus: String?) = employmentStatus in NO_JOB_STATUSES

/** Whether the occupation is one that works without an employment contract. */
fun hasNoContract(jobOccupation: String?) = jobOccupation in NO_CONTRACT_OCCUPATIONS

/** Whether the contract type ties the job to a place; unanswered, it does. */
fun requiresLocation(contractType: String?) = contractType != REMOTE_CONTRACT
