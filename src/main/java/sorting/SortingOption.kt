/*
 * Sort choices, each pairing a key with an order; only descending order exists.
 */
package sorting

import java.io.Serializable

enum class SortingOption(val key: Key, val order: Order) : Serializable {
    RELEVANCE_DESCENDING(Key.RELEVANCE, Order.DESCENDING),
    DATE_DESCENDING(Key.DATE, Order.DESCENDING);

    /**
     * keyName and orderName give the text form of each.
     */
    enum class Key(val keyName: String) {
        RELEVANCE("relevance"),
        DATE("date")
    }

    enum class Order(val orderName: String) {
        DESCENDING("desc")
    }
}
