/*
 * Returns a bare intent for the work experience screen, built from the caller's Context, with no
 * extras and no flags.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.WorkExperienceIntentFactory

import com.stepstone.feature.workexperience.presentation.view.WorkExperienceActivity

import toothpick.InjectConstructor

@InjectConstructor
class SCWorkExperienceIntentFactoryImpl : WorkExperienceIntentFactory {

    override fun workExperienceIntent(context: Context) = Intent(context, WorkExperienceActivity::class.java)

}
