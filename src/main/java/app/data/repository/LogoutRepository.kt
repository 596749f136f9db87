package app.data.repository

import zm.b_2

interface LogoutRepository {
    /**
     * The Boolean must always be passed because there is no default value.
     */
    fun logout(forceLogOut: Boolean): b_2
}
