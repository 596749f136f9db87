/*
 * Holds the skills, work experiences and languages of the CV being verified, each in a
 * BehaviorSubject of storage entities. Domain models are mapped to and from those entities. Every
 * change copies the current list, edits the copy and emits it, so earlier emissions are never
 * mutated. The get methods read the latest value once, and the observe methods stream mapped
 * values. Separate flags record whether each section has been parsed. All of this state lives only
 * in this object's fields.
 */
package com.stepstone.feature.login.cvverification.data.repository

import com.stepstone.base.util.di.FeatureScope
import com.stepstone.feature.login.cvverification.core.model.CvLanguage
import com.stepstone.feature.login.cvverification.core.model.CvLanguageMapper
import com.stepstone.feature.login.cvverification.core.model.CvSkill
import com.stepstone.feature.login.cvverification.core.model.CvSkillMapper
import com.stepstone.feature.login.cvverification.core.model.CvWorkExperience
import com.stepstone.feature.login.cvverification.core.model.CvWorkExperienceMapper
import com.stepstone.feature.login.cvverification.core.repository.CvLanguagesRepository
import com.stepstone.feature.login.cvverification.storage.model.LanguageEntity
import com.stepstone.feature.login.cvverification.storage.model.LanguageMapper
import com.stepstone.feature.login.cvverification.storage.model.SkillEntity
import com.stepstone.feature.login.cvverification.storage.model.SkillMapper
import com.stepstone.feature.login.cvverification.storage.model.WorkExperienceEntity
import com.stepstone.feature.login.cvverification.storage.model.WorkExperienceMapper
import com.stepstone.feature.login.cvverification.util.CvListHelper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Singleton

@FeatureScope
@Singleton
internal class CvParsingRepositoryImpl : CvLanguagesRepository {

    /**
     * A BehaviorSubject keeps the last list, so getters can read it and new subscribers receive it
     * at once; before the first onNext its value is null.
     */
    private val skillsSubject: BehaviorSubject<List<SkillEntity>> = BehaviorSubject.create()
    private val skillIdExtractor: (SkillEntity) -> String = { skill -> skill.id() }
    private val workExperienceSubject: BehaviorSubject<List<WorkExperienceEntity>> = BehaviorSubject.create()
    private val languagesSubject: BehaviorSubject<List<LanguageEntity>> = BehaviorSubject.create()

    /**
     * These flags are independent of the list contents and change only through their setters.
     */
    private var skillsParsed: Boolean = false
    private var workExperienceParsed: Boolean = false
    private var languagesParsed: Boolean = false

    override fun getSkills(): List<CvSkill> {
        // Before any list is emitted, the value is null and this returns an empty list rather than
        // null.
        return skillsSubject.value?.let {
            SkillMapper.toCvSkills(it)
        } ?: emptyList()
    }

    /**
     * Copies the list so edits never mutate the one already emitted; an empty subject yields a
     * fresh empty list, so the first add starts a new list.
     */
    private fun getSkillsSnapshot() = skillsSubject.value?.toMutableList() ?: mutableListOf()

    private fun getWorkExperienceSnapshot() = workExperienceSubject.value?.toMutableList() ?: mutableListOf()

    private fun getLanguagesSnapshot() = languagesSubject.value?.toMutableList() ?: mutableListOf()

    override fun setSkills(value: List<CvSkill>) {
        skillsSubject.onNext(CvSkillMapper.toSkills(value))
    }

    override fun observeSkills(): Observable<List<CvSkill>> {
        // Mapping runs on every emission, and a late subscriber first receives the current list,
        // if there is one.
        return skillsSubject.map { SkillMapper.toCvSkills(it) }
    }

    override fun addSkill(skill: String) {
        val skills = getSkillsSnapshot()
        // This method does no duplicate check, so the same skill added twice is emitted twice.
        skills.add(skill.toSkillEntity())
        skillsSubject.onNext(skills)
    }

    override fun removeSkill(skillId: String) {
        val skills = getSkillsSnapshot()
        // The copy is emitted whether or not anything was removed, so observers always see a new
        // emission.
        CvListHelper.removeById(skills, skillId, skillIdExtractor)
        skillsSubject.onNext(skills)
    }

    override fun getWorkExperiences(): List<CvWorkExperience> {
        return workExperienceSubject.value?.let {
            WorkExperienceMapper.toCvWorkExperiences(it)
        } ?: emptyList()
    }

    override fun observeWorkExperiences(): Observable<List<CvWorkExperience>> {
        return workExperienceSubject.map { WorkExperienceMapper.toCvWorkExperiences(it) }
    }

    override fun addWorkExperience(workExperience: CvWorkExperience) {
        val workExperiences = getWorkExperienceSnapshot()
        workExperiences.add(CvWorkExperienceMapper.toWorkExperienceEntity(workExperience))
        workExperienceSubject.onNext(workExperiences)
    }

    override fun setWorkExperiences(value: List<CvWorkExperience>) {
        workExperienceSubject.onNext(CvWorkExperienceMapper.toWorkExperienceEntities(value))
    }

    override fun removeWorkExperience(workExperience: CvWorkExperience) {
        val workExperiences = getWorkExperienceSnapshot()
        // The domain item is converted to an entity so it has the same type as the stored list,
        // and an id extractor is passed alongside it.
        CvListHelper.removeItem(
            workExperiences,
            CvWorkExperienceMapper.toWorkExperienceEntity(workExperience),
            { it.id() }
        )
        workExperienceSubject.onNext(workExperiences)
    }

    override fun removeWorkExperienceById(workExperienceId: String) {
        val workExperiences = getWorkExperienceSnapshot()
        CvListHelper.removeById(workExperiences, workExperienceId, { it.id() })
        workExperienceSubject.onNext(workExperiences)
    }

    override fun addLanguage(lang: CvLanguage) {
        val languages = getLanguagesSnapshot()
        languages.add(CvLanguageMapper.toLanguageEntity(lang))
        languagesSubject.onNext(languages)
    }

    override fun removeLanguageById(id: Int) {
        val languages = getLanguagesSnapshot()
        // Language ids are Int, unlike the String ids used for skills and work experiences.
        CvListHelper.removeById(languages, id, { it.id() })
        languagesSubject.onNext(languages)
    }

    override fun removeLanguage(lang: CvLanguage) {
        val languages = getLanguagesSnapshot()
        CvListHelper.removeItem(
            languages,
            CvLanguageMapper.toLanguageEntity(lang),
            { it.id() }
        )
        languagesSubject.onNext(languages)
    }

    override fun getLanguages(): List<CvLanguage> {
        return languagesSubject.value?.let {
            LanguageMapper.toCvLanguages(it)
        } ?: emptyList()
    }

    override fun observeLanguages(): Observable<List<CvLanguage>> {
        return languagesSubject.map { LanguageMapper.toCvLanguages(it) }
    }

    override fun setLanguages(value: List<CvLanguage>) {
        val languages = CvLanguageMapper.toLanguageEntities(value)
        // HashSet.add returns false for an id already seen. Example: ids 3, 5, 3 emit the first 3
        // and the 5, in input order. Unlike setSkills, setWorkExperiences and addLanguage, this
        // path drops duplicate ids.
        val languageIds = hashSetOf<Int>()
        val distinctLanguages = mutableListOf<LanguageEntity>()

        // Keeps only the first language for each id
        languages.forEach {
            if(languageIds.add(it.id())) {
                distinctLanguages.add(it)
            }
        }

        languagesSubject.onNext(distinctLanguages)
    }

    override fun isSkillsParsed(): Boolean {
        return skillsParsed
    }

    override fun isWorkExperienceParsed(): Boolean {
        return workExperienceParsed
    }

    override fun isLanguagesParsed(): Boolean {
        return languagesParsed
    }

    /**
     * Only this setter changes the flag; setSkills and removeSkill leave it as it is.
     */
    override fun setSkillsParsed(value: Boolean) {
        skillsParsed = value
    }

    override fun setWorkExperienceParsed(value: Boolean) {
        workExperienceParsed = value
    }

    override fun setLanguagesParsed(value: Boolean) {
        languagesParsed = value
    }
}
