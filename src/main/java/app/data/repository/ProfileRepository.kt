package app.data.repository

import domain.UserProfile
import zm.v_2

interface ProfileRepository {
    /**
     * This is the only way to read the profile here, and the interface has no setter.
     */
    fun observeProfile(): v_2<UserProfile>
}
