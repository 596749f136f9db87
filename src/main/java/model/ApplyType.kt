package model

/**
 * How a listing is applied to: on the company's own web page (INTERNAL, EXTERNAL), or with the app's
 * form (NATIVE, ATSI, ATSI_PARTIAL).
 */
enum class ApplyType {
    INTERNAL,
    EXTERNAL,
    NATIVE,
    ATSI_PARTIAL,
    ATSI
}
