package app.data.repository

import com.stepstone.base.domain.model.WorkExperienceModel
import zm.b_2
import zm.v_2

interface WorkExperienceRepository {
    fun saveWorkExperience(workExperienceModel: WorkExperienceModel): b_2
    fun observeWorkExperiences(): v_2<List<WorkExperienceModel>>
    fun updateWorkExperience(workExperienceModel: WorkExperienceModel): b_2
    /**
     * Deletion uses an Int id, while save and update take the whole model.
     */
    fun deleteWorkExperience(id: Int): b_2
}
