package holder

/**
 * Holds one value, or none.
 */
class ValueHolder<T> {

    private var value: T? = null

    fun get(): T? = value

    fun set(value: T) {
        this.value = value
    }

    fun clear() {
        value = null
    }
}
