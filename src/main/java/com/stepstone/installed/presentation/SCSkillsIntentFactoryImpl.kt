/*
 * Returns a bare intent for the skills screen, built from the caller's Context, with no extras and
 * no flags.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.SkillsIntentFactory

import com.stepstone.feature.skills.presentation.view.SCSkillsActivity

import javax.inject.Inject

class SCSkillsIntentFactoryImpl @Inject constructor() : SkillsIntentFactory {

    override fun skillsIntent(context: Context) = Intent(context, SCSkillsActivity::class.java)

}
