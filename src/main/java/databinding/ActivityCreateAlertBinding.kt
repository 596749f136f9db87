/*
 * Finds the create-alert views once, at construction, and wires a CreateAlertViewModel to them
 * when one is assigned. The lifecycle owner kept by LiveDataBinding must be set before the view
 * model is, since every observer is registered with it.
 */
package databinding

import android.view.View
import android.widget.TextView


import com.stepstone.base.common.databinding.LiveDataBinding
import com.stepstone.feature.alerts.presentation.createalert.view.component.consent.GdprConsentComponent
import com.stepstone.feature.alerts.presentation.createalert.view.component.emailcomponent.JobAlertEmailComponent
import com.stepstone.feature.alerts.screen.create.CreateAlertViewModel

import alerts.R

/**
 * Binding of activity_create_alert. Setting the view model binds the e-mail both ways, the consent
 * to the newsletter choice and the search's label to its text.
 */
class ActivityCreateAlertBinding private constructor(root: View) : LiveDataBinding(root) {

    /**
     * These are looked up in the whole tree under root at construction, so a missing id fails
     * there.
     */
    val alertCriteria: TextView = root.findViewById(R.id.alertCriteria)
    val alertEmail: JobAlertEmailComponent = root.findViewById(R.id.alertEmail)
    val gdprConsentComponentView: GdprConsentComponent = root.findViewById(R.id.gdprConsentComponentView)
    val createBtn: View = root.findViewById(R.id.createBtn)

    var viewModel: CreateAlertViewModel? = null
        set(value) {
            // Null is ignored and the previous view model is kept. Each non-null assignment adds a
            // new set of observers.
            field = value ?: return
            // Throws IllegalStateException if no lifecycle owner has been set yet.
            val owner = checkNotNull(lifecycleOwner)
            value.criteriaLabel.observe(owner) { alertCriteria.text = it }
            value.email.observe(owner) { alertEmail.email = it }
            // Writing only a value that differs keeps an e-mail just pushed into the component
            // from being written straight back into the LiveData.
            alertEmail.setOnEmailChangedListener { if (value.email.value != it) value.email.value = it }
            gdprConsentComponentView.setOnConsentChangedListener { value.newsletter.value = it }
        }

    companion object {
        fun bind(root: View) = ActivityCreateAlertBinding(root)
    }
}
