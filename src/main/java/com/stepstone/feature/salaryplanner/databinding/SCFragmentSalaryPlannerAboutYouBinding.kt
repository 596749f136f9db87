/*
 * Hand-written data binding for the about-you step. The constructor finds the views and wires
 * listeners that push edits back to the view model. Setting the view model marks the binding dirty
 * and asks for a rebind. executeBindings then registers five live-data slots, numbered 0 to 4 to
 * match the count given to the super constructor, and copies their values into the views. Any
 * change in those live data marks the binding dirty again, so the next pass refreshes every view.
 */
package com.stepstone.feature.salaryplanner.databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.stepstone.feature.salaryplanner.R
import com.stepstone.feature.salaryplanner.core.answers.model.Answer
import com.stepstone.feature.salaryplanner.presentation.about.viewmodel.SCSalaryPlannerAboutYouViewModel
import com.stepstone.feature.salaryplanner.presentation.about.viewmodel.SCSalaryPlannerAboutYouViewModel.ViewState

/**
 * Binds the "about you" step to its view model, as the layout's expressions would: the form while the
 * step is loaded, the error when it failed, the employment statuses as choices, the age and the choice
 * both ways, each answer's error, and next and back.
 */
class SCFragmentSalaryPlannerAboutYouBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 5) {

    /**
     * The fields are non-null, so a layout missing any of these ids fails when the binding is
     * constructed.
     */
    val aboutYouForm: View = root.findViewById(R.id.aboutYouForm)
    val aboutYouError: TextView = root.findViewById(R.id.aboutYouError)
    val ageField: EditText = root.findViewById(R.id.ageField)
    val ageError: TextView = root.findViewById(R.id.ageError)
    val employmentStatusGroup: RadioGroup = root.findViewById(R.id.employmentStatusGroup)
    val employmentStatusError: TextView = root.findViewById(R.id.employmentStatusError)
    val nextButton: Button = root.findViewById(R.id.nextButton)
    val backButton: Button = root.findViewById(R.id.backButton)

    /**
     * Setting a value invalidates everything, so the next pass reads from the new view model. With
     * null, executeBindings returns early and the views keep what they last showed.
     */
    var viewModel: SCSalaryPlannerAboutYouViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * Options list last rendered, compared by identity to decide whether the radio buttons must be
     * rebuilt.
     */
    private var boundOptions: List<Answer>? = null
    /**
     * Starts true so the first pass binds. Every read and write is guarded by synchronized(this).
     */
    private var dirty = true

    init {
        // Links the root view to this binding, as ViewDataBinding expects.
        setRootTag(root)
        ageField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Every edit is pushed to the view model's age field. executeBindings calls
                // setText only when the text differs, so pushing a value back does not rewrite the
                // field.
                viewModel?.age?.update(s.toString())
            }
        })
        employmentStatusGroup.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<View>(checkedId)?.let { viewModel?.employmentStatus?.update(it.tag as String) }
        }
        nextButton.setOnClickListener { viewModel?.onNextClicked() }
        backButton.setOnClickListener { viewModel?.onBackClicked() }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other variable type is refused with false, whatever variableId is passed.
        if (variable !is SCSalaryPlannerAboutYouViewModel) return false
        viewModel = variable
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Any registered live data change sets dirty, and returning true tells the base class to
        // schedule a rebind.
        synchronized(this) { dirty = true }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    override fun executeBindings() {
        // dirty is cleared before binding, so a change that arrives mid-pass sets it again and
        // triggers another pass.
        synchronized(this) { dirty = false }
        val viewModel = viewModel ?: return
        // Registering on the same slot again replaces the live data observed before, so a new view
        // model's fields take over slots 0 to 4.
        updateLiveDataRegistration(0, viewModel.viewState)
        updateLiveDataRegistration(1, viewModel.employmentStatuses)
        updateLiveDataRegistration(2, viewModel.employmentStatus.input)
        updateLiveDataRegistration(3, viewModel.age.error)
        updateLiveDataRegistration(4, viewModel.employmentStatus.error)

        val state = viewModel.viewState.value
        // Only Loaded shows the form and only Error shows the error text; a null or any other
        // state hides both.
        aboutYouForm.visibility = if (state == ViewState.Loaded) View.VISIBLE else View.GONE
        aboutYouError.visibility = if (state == ViewState.Error) View.VISIBLE else View.GONE
        val age = viewModel.age.input.value.orEmpty()
        // Only differing text is written back, which avoids resetting the cursor on every
        // keystroke echoed from the view model.
        if (ageField.text.toString() != age) ageField.setText(age)
        bindOptions(viewModel.employmentStatuses.value, viewModel.employmentStatus.input.value)
        bindError(ageError, viewModel.age.error.value)
        bindError(employmentStatusError, viewModel.employmentStatus.error.value)
    }

    private fun bindOptions(options: List<Answer>?, selectedId: String?) {
        // Identity check: a new list instance rebuilds every button even when its contents are
        // equal, while the same instance keeps the existing buttons.
        if (options !== boundOptions) {
            boundOptions = options
            employmentStatusGroup.removeAllViews()
            options?.forEach { option ->
                employmentStatusGroup.addView(RadioButton(employmentStatusGroup.context).apply {
                    // Generated ids let check() target each button, while the Answer id lives in
                    // the tag.
                    id = View.generateViewId()
                    text = option.label
                    tag = option.id
                })
            }
        }
        // The selection is found by tag, so an id not among the options leaves the group as it is.
        // For options a and b with b selected, b's button is checked.
        selectedId?.let { employmentStatusGroup.findViewWithTag<View>(it) }?.let { employmentStatusGroup.check(it.id) }
    }

    private fun bindError(view: TextView, error: Int?) {
        // error holds a string resource id. Null hides the view; otherwise the text is loaded from
        // that resource.
        view.visibility = if (error == null) View.GONE else View.VISIBLE
        error?.let { view.setText(it) }
    }
}
