/*
 * Edits work experience entries through Completable save, update and delete by integer id, and
 * lists them once as a Single.
 */
package app.data.repository

import com.stepstone.base.domain.model.WorkExperienceModel
import io.reactivex.Completable
import io.reactivex.Single

interface WorkExperienceRepository {
    fun saveWorkExperience(workExperienceModel: WorkExperienceModel): Completable
    fun observeWorkExperiences(): Single<List<WorkExperienceModel>>
    fun updateWorkExperience(workExperienceModel: WorkExperienceModel): Completable
    fun deleteWorkExperience(id: Int): Completable
}
