/*
 * Converts a Single of answer items into a Single of Answers, keeping id and label and dropping
 * type.
 */
package com.stepstone.feature.salaryplanner.domain.answers.interactor.mapper

import com.stepstone.feature.salaryplanner.core.answers.model.Answer
import com.stepstone.feature.salaryplanner.core.answers.model.AnswerItem
import io.reactivex.Single

object AnswersMapper {

    /**
     * Order and count are kept, and an error in the source Single passes through unchanged.
     */
    fun mapToAnswers(items: Single<List<AnswerItem>>): Single<List<Answer>> =
        items.map { list -> list.map { Answer(it.id, it.label) } }
}
