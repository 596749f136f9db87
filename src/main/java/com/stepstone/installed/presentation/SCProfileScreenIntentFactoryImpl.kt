/*
 * Holds no screen logic of its own. Each method forwards the given Context to one of the two
 * injected factories and returns that factory's Intent unchanged.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.ProfileScreenIntentFactory
import ca.QuestionnaireIntentFactory
import ca.ProfileUpdateIntentFactory

import javax.inject.Inject

import pd.UserInfoModel

class SCProfileScreenIntentFactoryImpl @Inject constructor(
    private val questionnaireIntentFactory: QuestionnaireIntentFactory,
    private val profileUpdateIntentFactory: ProfileUpdateIntentFactory
) : ProfileScreenIntentFactory {

    /**
     * Routes to bottomSheetUpdateIntent, not to the plain profileUpdateIntent of
     * ProfileUpdateIntentFactory, so this path always carries the user info extra.
     */
    override fun profileUpdateIntent(context: Context, userInfoModel: UserInfoModel): Intent {
        return profileUpdateIntentFactory.bottomSheetUpdateIntent(context, userInfoModel)
    }

    override fun questionnaireIntent(context: Context): Intent {
        return questionnaireIntentFactory.questionnaireIntent(context)
    }
}
