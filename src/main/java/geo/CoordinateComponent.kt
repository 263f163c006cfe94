package geo

/**
 * One coordinate of a position (a latitude or a longitude), in degrees. It prints as its number,
 * the form that CoordinateComponentTypeAdapter writes and reads.
 */
data class CoordinateComponent(val value: Double) {
    override fun toString(): String = value.toString()
}
