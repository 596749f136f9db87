/*
 * Creates the two intents for updating basic profile info, one opened from the profile and one
 * from a bottom sheet. Only the bottom-sheet intent carries data.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.ProfileUpdateIntentFactory

import com.stepstone.base.presentation.applynow.profile.update.basic.view.SCUpdateBasicProfileInfoFromBottomSheetActivity
import com.stepstone.base.presentation.applynow.profile.update.basic.view.SCUpdateBasicProfileInfoFromProfileActivity

import javax.inject.Inject

import pd.UserInfoModel

class SCProfileUpdateIntentFactoryImpl @Inject constructor() : ProfileUpdateIntentFactory {

    /**
     * Carries no extras, so the activity it starts gets no user data from this intent.
     */
    override fun profileUpdateIntent(context: Context): Intent {
        return Intent(context, SCUpdateBasicProfileInfoFromProfileActivity::class.java)
    }

    override fun bottomSheetUpdateIntent(context: Context, userInfoModel: UserInfoModel): Intent {
        return Intent(context, SCUpdateBasicProfileInfoFromBottomSheetActivity::class.java).apply {
            // The model is stored under "userProfile". For this putExtra overload to compile,
            // UserInfoModel must be Parcelable or Serializable.
            putExtra("userProfile", userInfoModel)
        }
    }

}
