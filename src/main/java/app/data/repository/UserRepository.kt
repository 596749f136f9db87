/*
 * Handles the signed-in user: secret hash checks, profile updates and new-user login as Rx calls,
 * plus synchronous saveUser and registerUser and two nullable getters. observeUserSession and
 * observeUserState are Observable streams; the second wraps the profile in Optional, so having no
 * user shows up as an empty value.
 */
package app.data.repository

import com.stepstone.base.domain.model.SCUserRegisterModel
import domain.AuthSession
import domain.ProfileUpdate
import domain.UserData
import domain.UserInfo
import domain.UserProfile
import usersession.UserSessionState
import java.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserRepository {
    fun verifySecretHash(secretHash: String): Completable
    fun observeUser(): Single<UserInfo>
    fun updateProfile(profileUpdateModel: ProfileUpdate): Completable
    fun loginNewUser(user: SCUserRegisterModel, loginFlow: String): Single<AuthSession>
    fun observeUserSession(): Observable<UserSessionState>
    fun saveUser(user: UserProfile)
    fun registerUser(user: SCUserRegisterModel)
    fun observeUserState(): Observable<Optional<UserProfile>>
    fun getCurrentUser(): UserProfile?
    fun getUserOrNull(): UserProfile?
    fun observeUserByEmail(email: String): Single<UserData>
}
