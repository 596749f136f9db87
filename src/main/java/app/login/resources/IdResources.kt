package app.login.resources

import com.stepstone.feature.login.R

/**
 * View ids of the login flow's steps, named as the bindings name them.
 */
object IdResources {
    const val infoComponent = R.id.infoComponent
    const val loginFormComponent = R.id.loginFormComponent
    const val textButtonComponent = R.id.textButtonComponent
    const val registrationComponent = R.id.registrationComponent
    const val mailboxButton = R.id.mailboxButton
    const val orLabel = R.id.orLabel
    const val paperPlaneImage = R.id.paperPlaneImage
    const val passwordButton = R.id.passwordButton
    const val passwordGroup = R.id.passwordGroup
}
