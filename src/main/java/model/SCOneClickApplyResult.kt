package model

/**
 * How a one-click apply goes on.
 */
enum class SCOneClickApplyResult {
    USE_APPLY_FORM
}
