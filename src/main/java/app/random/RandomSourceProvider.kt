/*
 * Picks the random source by platform level: SecureRandomImpl on UPSIDE_DOWN_CAKE or later,
 * otherwise the inherited RandomProvider default. SdkInt reads the level once by reflection. When
 * the level is missing or not positive, isSdkAtLeast treats the platform as new enough.
 */
package app.random

import android.os.Build
import app.platform.RandomProvider
import app.random.impl.SecureRandomImpl
import kotlin.random.Random

open class RandomSourceProvider : RandomProvider() {

    private fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdkInt = SdkInt.sdkInt
        return if (sdkInt != null) sdkInt >= minSdk else true
    }

    override fun createRandom(): Random =
        if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            SecureRandomImpl()
        } else {
            super.createRandom()
        }
}

// SDK_INT of android.os.Build.VERSION, looked up by reflection; null when unavailable or not positive
private object SdkInt {
    val sdkInt: Int? = run {
        try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }
    }.takeIf { it != null && it > 0 }
}
