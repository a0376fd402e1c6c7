package com.orange.oab.smirt.presentation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.StubBackend
import com.orange.oab.smirt.presentation.activity.HomeActivity
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.NetworkRepository
import repository.TokenRepository
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in back end, started once for all job tests; transit.backend points the app at it. */
val backendUrl: String by lazy { StubBackend.start().also { System.setProperty("transit.backend", it) } }

/**
 * Opens MainActivity as Home's buttons do, on [menu] with the given extras, with the stand-in
 * back end up, and lets the first screen settle.
 */
fun openMenu(menu: Int, extras: Intent.() -> Unit = {}): MainActivity {
    backendUrl
    return launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("EXTRA_OPEN_MENU", menu).apply(extras))
}

/** MainActivity started with [intent], its first screen settled. */
fun launch(intent: Intent): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }

/** The activity recreated, as on a rotation, and the new instance once it has settled. */
fun MainActivity.recreated(): MainActivity {
    recreate()
    settle()
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
}

/**
 * The app's start on a new install: Home opens and loads the networks and a session token before
 * any screen needs them.
 */
fun startApp(): HomeActivity {
    backendUrl
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val koin = GlobalContext.get()
    awaitUntil { koin.get<NetworkRepository>().hasNetworks() && koin.get<TokenRepository>().getSessionId() != null }
    return home
}

/** A tap on Home's button [id]: MainActivity opens on that button's menu. */
fun HomeActivity.open(id: Int): MainActivity {
    findViewById<View>(id)!!.performClick()
    return launch(shadowOf(this).nextStartedActivity)
}

/** A call to [path] of the back end the app is pointed at, with the app's session cookie. */
fun backendCall(path: String): HttpURLConnection =
    (URL("${System.getProperty("transit.backend")}/$path").openConnection() as HttpURLConnection).apply {
        setRequestProperty("Cookie", "XAuthToken=${GlobalContext.get().get<TokenRepository>().getAuthToken()}")
    }

/** The screen shown in MainActivity's container. */
val MainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.container)

/** The activity's content view. */
val MainActivity.content: View
    get() = findViewById(android.R.id.content)!!

/** The texts a user sees on the activity's screen. */
val MainActivity.texts: List<String>
    get() = visibleTexts(content)

/** A tap on the view [id] under this one. */
fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

/** Types [text] into the field [id] under this view. */
fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

/** The texts a user sees under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
