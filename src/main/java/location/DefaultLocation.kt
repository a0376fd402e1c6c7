package location

import app.config.MapConfig

/**
 * The position shown when no position of the user is known.
 */
object DefaultLocation {
    fun position() = MapConfig.defaultPosition
}
