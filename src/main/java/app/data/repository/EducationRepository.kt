package app.data.repository

import com.stepstone.base.db.model.EducationType
import com.stepstone.base.db.model.EducationTypeItem
import domain.QueryParams
import domain.SearchCriteria
import domain.SearchFilter
import zm.v_2

interface EducationRepository {
    fun observeEducationTypes(type: EducationType): v_2<List<EducationTypeItem>>
    fun searchEducationByInput(input: String, type: EducationType): v_2<List<SearchFilter>>
    fun searchEducation(params: QueryParams): v_2<SearchCriteria>
}
