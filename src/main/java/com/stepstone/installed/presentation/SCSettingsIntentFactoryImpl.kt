/*
 * Supplies the intent for the settings options screen, with no extras or flags, from whatever
 * Context the caller passes.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.SettingsIntentFactory

import com.stepstone.feature.settings.presentation.options.view.SCOptionsActivity

import toothpick.InjectConstructor

@InjectConstructor
class SCSettingsIntentFactoryImpl : SettingsIntentFactory {

    override fun settingsIntent(context: Context) = Intent(context, SCOptionsActivity::class.java)

}
