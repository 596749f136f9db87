package com.stepstone.feature.apply.presentation.bottomsheet.view

/**
 * An apply form shown as a web page.
 */
interface ApplyWebFormView
