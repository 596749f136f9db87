/*
 * Converts CV parsing results from the API into domain models, turning each missing string into ""
 * and each missing list into an empty list. It also reshapes domain CV items into the profile
 * models that are saved elsewhere, one output item per input item. toJsonString turns the same API
 * object into a multi-line text by editing the JSON string.
 */
package com.stepstone.base.data.mapper

import com.stepstone.base.api.CvLanguageApi
import com.stepstone.base.api.CvParsingApi
import com.stepstone.base.domain.model.CvEducationModel
import com.stepstone.base.domain.model.CvLanguageModel
import com.stepstone.base.domain.model.CvParsingModel
import com.stepstone.base.domain.model.CvSkillModel
import com.stepstone.base.domain.model.CvWorkExperienceModel
import com.stepstone.base.domain.model.SCLanguageItemModel
import com.stepstone.base.domain.model.SkillModel
import com.stepstone.base.domain.model.WorkExperienceModel
import com.google.gson.Gson
import javax.inject.Singleton

@Singleton
class CvParsingMapper {

    /**
     * Education and work entries are mapped field by field with null-to-"" defaults, skills become
     * one CvSkillModel per name, and language name and level are passed through unchanged.
     */
    fun mapToModel(cvParsingApi: CvParsingApi): CvParsingModel {
        val education = cvParsingApi.educations?.map {
            with(it) {
                CvEducationModel(
                    companyName = companyName ?: "",
                    town = town ?: "",
                    subjectName = subjectName ?: "",
                    endDate = endDate ?: "",
                    startDate = startDate ?: ""
                )
            }
        }
        val workExperience = cvParsingApi.workExperiences?.map {
            with(it) {
                CvWorkExperienceModel(
                    position = position ?: "",
                    company = company ?: "",
                    description = description ?: "",
                    town = town ?: "",
                    technologies = technologies ?: ""
                )
            }
        }
        return CvParsingModel(
            email = cvParsingApi.email ?: "",
            town = cvParsingApi.town ?: "",
            phone = cvParsingApi.phone ?: "",
            educations = education ?: emptyList(),
            workExperiences = workExperience ?: emptyList(),
            skills = cvParsingApi.skills?.map { mapSkill(it) } ?: emptyList(),
            languages = cvParsingApi.languages?.map { mapLanguage(it) } ?: emptyList()
        )
    }

    private fun mapLanguage(languageApi: CvLanguageApi): CvLanguageModel {
        return CvLanguageModel(name = languageApi.name, level = languageApi.level)
    }

    private fun mapSkill(skillName: String) = CvSkillModel(skillName)

    /**
     * Each output item takes the id, name and level of its input language, with order kept.
     */
    fun mapLanguages(languages: List<CvLanguageModel>): List<SCLanguageItemModel> {
        return languages.map { SCLanguageItemModel(it.id, it.name, it.level) }
    }

    fun mapWorkExperiences(cvWorkExperienceList: List<CvWorkExperienceModel>): List<WorkExperienceModel> {
        return cvWorkExperienceList.map { WorkExperienceModel(
                companyName = it.company,
                workDescription = it.description,
                jobTitle = it.position,
                workFrom = it.isCurrent
            )
        }
    }

    fun mapSkills(cvDataList: List<CvSkillModel>): List<SkillModel> {
        return cvDataList.map { SkillModel(name = it.name) }
    }

    /**
     * Gson makes compact JSON, and each following replace adds breaks or tabs to that raw text, so
     * a value containing these characters is changed too. Replace order matters because later
     * patterns match earlier output: for {"email":"a","skills":["x"]} the steps give
     * {\n"email":"a",\n"skills":[\n\t\t\t"x"\n]\n}. Object lists get a break between items,
     * because "},{" becomes "},\n{" before every "}" gets a break in front.
     */
    fun toJsonString(parsedCvApi: CvParsingApi): String {
        return Gson().toJsonTree(parsedCvApi)
            .toString().replaceFirst("{", "{\n")
            .replace("\",", "\",\n")
            .replace(":[", ":[\n\t\t\t")
            .replace("]", "\n]")
            .replace("],", "\t\t\t],\n")
            .replace("},{", "},\n{")
            .replace("}", "\n}")
    }
}
