package com.stepstone.base.data.repository

import android.app.Application

import javax.inject.Singleton

import res.R
import toothpick.InjectConstructor

/**
 * Keys of the APIs the app calls.
 */
@Singleton
@InjectConstructor
class ApisConfigRepository(private val application: Application) {

    fun getApiKey(): String = application.getString(R.string.sc_settings_api_key)
}
