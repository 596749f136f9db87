package com.stepstone.base.presentation.validation

/**
 * An e-mail address: a local part, "@", and a domain with a dot, without spaces.
 */
class EmailValidator {

    fun isValid(email: String?): Boolean = email != null && EMAIL.matches(email.trim())

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
