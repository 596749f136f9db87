/*
 * Shows the screening questions passed in its arguments, one inflated row per question with a
 * title and an answer field. The answers are sent through the activity's shared view model. Every
 * answer must be non-blank: blank fields get an error and nothing is sent. The send button stays
 * disabled after a send and is enabled again when the view model reports an error.
 */
package com.stepstone.feature.apply.presentation.bottomsheet.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.stepstone.base.api.ScreeningAnswerApi
import com.stepstone.base.common.fragment.SCFragment
import com.stepstone.base.util.dependencies.provider.ViewModelFactory
import com.stepstone.feature.apply.presentation.bottomsheet.viewmodel.ApplySharedViewModel
import com.stepstone.questionnaire.domain.model.form.QuestionModel

import di.DependencyResolver

import resource.R

/**
 * The listing's screening questions, each answered in text; sending them sends the application that
 * waits for them.
 */
class ScreeningQuestionsFragment : SCFragment() {

    private val sharedViewModel: ApplySharedViewModel by lazy {
        ViewModelProvider(requireActivity(), DependencyResolver.getInstance(ViewModelFactory::class.java, requireActivity()))
            .get(ApplySharedViewModel::class.java)
    }

    /**
     * newInstance stores the list as an ArrayList, which is Serializable, so it is cast back here
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val questions: List<QuestionModel> by lazy { requireArguments().getSerializable(KEY_QUESTIONS) as List<QuestionModel> }

    override fun getLayoutResId() = R.layout.apply_screening_questions_fragment

    override fun onViewReady(savedInstanceState: Bundle?) {
        val container = requireView().findViewById<LinearLayout>(R.id.screeningQuestionsContainer)
        // The answer fields keep question order, so zipping them with the questions pairs each
        // answer with its own question.
        val answers = questions.map { question ->
            val item = LayoutInflater.from(requireContext()).inflate(R.layout.item_screening_question, container, false)
            item.findViewById<TextView>(R.id.screeningQuestionTitle).text = question.title
            container.addView(item)
            item.findViewById<EditText>(R.id.screeningQuestionAnswer)
        }
        val send = requireView().findViewById<View>(R.id.screeningQuestionsSend)
        send.setOnClickListener {
            // Marks every blank answer at once, not only the first.
            answers.filter { it.text.isBlank() }.forEach { it.error = getString(R.string.apply_screening_answer_required) }
            // An answer of only whitespace counts as blank.
            if (answers.all { it.text.isNotBlank() }) {
                send.isEnabled = false
                // Answers are trimmed, e.g. " yes " is sent as "yes".
                sharedViewModel.sendApplication(questions.zip(answers) { question, answer ->
                    ScreeningAnswerApi(question.id, question.groupId, question.type, answer.text.toString().trim())
                })
            }
        }
        // Each reported error re-enables the button so the user can send again.
        sharedViewModel.sendError.observe(viewLifecycleOwner) {
            Snackbar.make(requireView(), R.string.apply_send_error, Snackbar.LENGTH_LONG).show()
            send.isEnabled = true
        }
    }

    companion object {
        private const val KEY_QUESTIONS = "questions"

        /**
         * Copies the list into an ArrayList so the bundle can hold it as Serializable.
         */
        fun newInstance(questions: List<QuestionModel>) =
            ScreeningQuestionsFragment().apply { arguments = bundleOf(KEY_QUESTIONS to ArrayList(questions)) }
    }
}
