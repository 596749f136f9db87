package applyview

/**
 * The screen that shows an application is made.
 */
interface ApplyCompleteView
