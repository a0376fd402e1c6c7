package app.model

/**
 * Three optional ints, each -1 when missing.
 */
class OptionalIntTriple(first: Int? = null, second: Int? = null, third: Int? = null) {
    /**
     * A stored -1 cannot be told apart from a missing value.
     */
    val first = first ?: -1
    val second = second ?: -1
    val third = third ?: -1
}
