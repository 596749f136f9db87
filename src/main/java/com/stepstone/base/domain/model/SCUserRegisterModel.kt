package com.stepstone.base.domain.model

/**
 * What the registration form sends to create an account.
 */
data class SCUserRegisterModel(val email: String, val firstName: String, val lastName: String)
