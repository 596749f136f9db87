package app.data.repository

import com.stepstone.base.domain.model.SCLanguageAutosuggestionModel
import com.stepstone.base.domain.model.SCLanguageItemModel
import domain.LanguageSearchParams
import zm.b_2
import zm.v_2

interface LanguageSkillRepository {
    fun saveLanguageSkill(languageItemModel: SCLanguageItemModel): b_2

    /**
     * Deletion uses an Int id, while save and update take the full SCLanguageItemModel.
     */
    fun deleteLanguageSkill(id: Int): b_2

    fun updateLanguageSkill(languageItemModel: SCLanguageItemModel): b_2

    fun searchLanguageAutosuggestions(paramsModel: LanguageSearchParams): v_2<List<SCLanguageAutosuggestionModel>>

    fun observeLanguageItems(): v_2<List<SCLanguageItemModel>>
}
