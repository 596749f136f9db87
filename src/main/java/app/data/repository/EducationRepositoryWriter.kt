package app.data.repository

import com.stepstone.base.domain.model.SCEducationItemModel
import com.stepstone.base.domain.model.SCEducationModel
import zm.b_2
import zm.v_2

interface EducationRepositoryWriter {
    fun saveEducation(educationItemModel: SCEducationItemModel): b_2

    /**
     * Deletion uses an Int id, while save and update take the full item model.
     */
    fun deleteEducation(id: Int): b_2

    fun updateEducation(educationItemModel: SCEducationItemModel): b_2

    fun observeEducation(): v_2<SCEducationModel>
}
