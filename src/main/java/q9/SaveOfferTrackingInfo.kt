package q9

/**
 * Where a save happened, when the caller knows more than the source.
 */
class SaveOfferTrackingInfo(val position: Int)
