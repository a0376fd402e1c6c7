package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/** One-time set-up of the libraries the app needs before its first screen. */
object AppInitializer {

    /**
     * Firebase reads its project values from the resources; when its start-up provider has
     * already done so, the existing instance is kept.
     */
    @JvmStatic
    fun init_(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
