/*
 * Edits education items through Completable save, update and delete, with delete taking an integer
 * id; observeEducation emits the whole model once.
 */
package app.data.repository

import com.stepstone.base.domain.model.SCEducationItemModel
import com.stepstone.base.domain.model.SCEducationModel
import io.reactivex.Completable
import io.reactivex.Single

interface EducationRepositoryWriter {
    fun saveEducation(educationItemModel: SCEducationItemModel): Completable

    fun deleteEducation(id: Int): Completable

    fun updateEducation(educationItemModel: SCEducationItemModel): Completable

    fun observeEducation(): Single<SCEducationModel>
}
