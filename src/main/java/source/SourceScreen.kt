package source

/**
 * The screen a job alert is created from.
 */
enum class SourceScreen {
    NONE,
    FROM_RESULT_LIST,
    APPLY_CONFIRM
}
