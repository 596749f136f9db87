package app.login.resources

import com.stepstone.feature.login.R

/**
 * Layouts of the login flow's steps, named as the bindings name them.
 */
object LayoutResources {
    const val sc_fragment_type_password = R.layout.sc_fragment_type_password
    const val sc_fragment_magic_link = R.layout.sc_fragment_magic_link
    const val sc_fragment_registration_form = R.layout.sc_fragment_registration_form
}
