/*
 * The two states of an application; ListingModel.isApplied checks APPLIED.
 */
package pd

enum class ApplyStatus {
    NOT_APPLIED,
    APPLIED
}
