/*
 * Looks up education types and searches education entries; every method returns a Single, so each
 * call yields one result or one error.
 */
package app.data.repository

import com.stepstone.base.db.model.EducationType
import com.stepstone.base.db.model.EducationTypeItem
import domain.QueryParams
import domain.SearchCriteria
import domain.SearchFilter
import io.reactivex.Single

interface EducationRepository {
    fun observeEducationTypes(type: EducationType): Single<List<EducationTypeItem>>
    fun searchEducationByInput(input: String, type: EducationType): Single<List<SearchFilter>>
    fun searchEducation(params: QueryParams): Single<SearchCriteria>
}
