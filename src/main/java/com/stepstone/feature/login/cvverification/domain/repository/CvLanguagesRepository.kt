package com.stepstone.feature.login.cvverification.domain.repository

import com.stepstone.feature.login.cvverification.domain.model.CvSkill

import io.reactivex.Observable

/**
 * What the CV verification keeps of the user's CV while it is checked.
 */
interface CvLanguagesRepository {
    fun setSkillsEditingEnabled(enabled: Boolean)
    fun addSkill(skill: String)
    fun removeSkill(skill: String)
    fun observeSkills(): Observable<List<CvSkill>>
}
