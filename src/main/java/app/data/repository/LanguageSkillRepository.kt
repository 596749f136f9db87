/*
 * Manages language skills: Completable save, update and delete, with delete taking an integer id;
 * a Single list of current items; and autosuggestions found with LanguageSearchParams, each
 * emitted once.
 */
package app.data.repository

import com.stepstone.base.domain.model.SCLanguageAutosuggestionModel
import com.stepstone.base.domain.model.SCLanguageItemModel
import domain.LanguageSearchParams
import io.reactivex.Completable
import io.reactivex.Single

interface LanguageSkillRepository {
    fun saveLanguageSkill(languageItemModel: SCLanguageItemModel): Completable

    fun deleteLanguageSkill(id: Int): Completable

    fun updateLanguageSkill(languageItemModel: SCLanguageItemModel): Completable

    fun searchLanguageAutosuggestions(paramsModel: LanguageSearchParams): Single<List<SCLanguageAutosuggestionModel>>

    fun observeLanguageItems(): Single<List<SCLanguageItemModel>>
}
