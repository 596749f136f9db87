package app.data.repository

import com.stepstone.base.domain.model.SCUserRegisterModel
import domain.AuthSession
import domain.ProfileUpdate
import domain.UserData
import domain.UserInfo
import domain.UserProfile
import usersession.UserSessionState
import y8.a_2
import zm.b_2
import zm.o_2
import zm.v_2

interface UserRepository {
    fun verifySecretHash(secretHash: String): b_2
    fun observeUser(): v_2<UserInfo>
    fun updateProfile(profileUpdateModel: ProfileUpdate): b_2
    fun loginNewUser(user: SCUserRegisterModel, loginFlow: String): v_2<AuthSession>
    fun observeUserSession(): o_2<UserSessionState>
    /**
     * saveUser and registerUser return Unit, unlike the wrapped results of the other methods.
     */
    fun saveUser(user: UserProfile)
    fun registerUser(user: SCUserRegisterModel)
    fun observeUserState(): o_2<a_2<UserProfile>>
    /**
     * getCurrentUser and getUserOrNull both may return null, so callers must handle the case of no
     * user.
     */
    fun getCurrentUser(): UserProfile?
    fun getUserOrNull(): UserProfile?
    fun observeUserByEmail(email: String): v_2<UserData>
}
