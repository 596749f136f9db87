/*
 * Returns a bare intent for the splash screen, built from the caller's Context, with no extras and
 * no flags set.
 */
package com.stepstone.installed.presentation

import android.content.Context
import android.content.Intent

import ca.SplashIntentFactory

import com.stepstone.feature.splash.presentation.view.SCSplashActivity

import toothpick.InjectConstructor

@InjectConstructor
class SCSplashIntentFactoryImpl : SplashIntentFactory {

    override fun splashIntent(context: Context) = Intent(context, SCSplashActivity::class.java)

}
