/*
 * Home screen of the app. It checks the Play Store for a newer version, starts the first data
 * load, adds default favourite addresses and sends every button to MainActivity with extras that
 * choose the menu to open. The update dialog appears once per available version: the
 * "playStoreVersion" preference stores the last version offered, and skipVersionAlert compares
 * against it. A launch carrying the notification extra is forwarded straight to menu 1.
 */
package com.orange.oab.smirt.presentation.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.install.model.UpdateAvailability
import app.ui.binding.ActivityHomeBinding
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.LoadingViewModel
import fr.passpass.application.android.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Opened in onCreate before the update listener is registered, so the listener can read and
     * write "playStoreVersion".
     */
    private lateinit var sharedPreferences: SharedPreferences
    private val loadingViewModel: LoadingViewModel by viewModel()
    private val favoriteViewModel: FavoriteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences("appprefs", MODE_PRIVATE)

        // The update info arrives asynchronously and only the success listener is attached, so a
        // failed lookup shows nothing.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { result ->

            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val versiontode = result.availableVersionCode()
                // Example: installed 40, available 42, stored 42 gives no dialog; stored 41 shows
                // the dialog and then stores 42, so 42 is not offered again.
                if (versiontode.toLong() > getCurrentVersionCode() && !skipVersionAlert(versiontode)) {
                    showUpdateDialog()
                    saveStoreVersion(versiontode)
                }
            }
        }

        bindClickListeners()

        // On a new install the reference data (networks, profiles, modalities) and a session
        // token are fetched before any screen needs them, and the default addresses are added.
        if (!loadingViewModel.isPreferenceReady()) {
            loadingViewModel.loadData(true)
        }
        favoriteViewModel.addDefaultAddressesIfNeeded()

        // Checking savedInstanceState for null stops a recreated activity, after a rotation for
        // instance, from opening MainActivity a second time. The local intent hides the activity's
        // own intent.
        if (savedInstanceState == null && intent.extras != null && intent.getStringExtra("PENDING_INTENT") == "NOTIFICATION_INTENT") {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("EXTRA_OPEN_MENU", 1)
            startActivity(intent)
        }
    }

    /**
     * Gives -1 when nothing has been stored yet.
     */
    private fun skipVersionAlert(versionCode: Int): Boolean {
        return sharedPreferences.getInt("playStoreVersion", -1) == versionCode
    }

    /**
     * The market: URI opens the Play Store app. If no app handles it, ActivityNotFoundException
     * falls back to the web page in a browser.
     */
    private fun openStorePage() {
        val appPackageName = packageName
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$appPackageName")))
        } catch (exception: android.content.ActivityNotFoundException) {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * apply() saves asynchronously and does not wait for the disk write.
     */
    private fun saveStoreVersion(version: Int) {
        sharedPreferences.edit().putInt("playStoreVersion", version).apply()
    }

    /**
     * The button listeners are method references whose (DialogInterface, Int) signature matches
     * the click callback.
     */
    private fun showUpdateDialog() {
        val updateDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.title_new_version_available))
            .setMessage(getString(R.string.msg_new_version_available))
            .setPositiveButton(getString(R.string.btn_new_version_available_update), this::onUpdateClicked)
            .setNegativeButton(getString(R.string.btn_new_version_available_cancel), this::onCancelClicked)
            .create()
        updateDialog.show()
    }

    private fun onUpdateClicked(dialog: DialogInterface, which: Int) {
        openStorePage()
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Uses longVersionCode on API 28 and later, and versionCode below that. Returns -1 when the
     * lookup fails, so any available version then compares as newer.
     */
    private fun getCurrentVersionCode(): Long {
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            return if (Build.VERSION.SDK_INT >= 28) {
                pInfo.longVersionCode
            } else {
                pInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {

    }

    /**
     * Replacing the stored intent makes later reads of intent return the newest one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Menu indices sent to MainActivity: around me and itinerary open 0, notifications 1, schedule
     * 2, shop 3, account and contact 4, news 5.
     */
    private fun bindClickListeners() {
        binding.aroundMeButton.setOnClickListener { v -> openMenu(v) }
        binding.itineraryButton.setOnClickListener { v -> openItinerary(v) }
        binding.scheduleButton.setOnClickListener { v -> openMenuTwo(v) }
        binding.myAccountButton.setOnClickListener { v -> openContact(v) }
        binding.shopButton.setOnClickListener { v -> openMenuThree(v) }
        binding.notificationButton.setOnClickListener { v -> openMenuOne(v) }
        binding.newsButton.setOnClickListener { v -> openMenuFive(v) }
        binding.contactButton.setOnClickListener { v -> openOfflineContact(v) }

    }

    /**
     * Differs from openItinerary only in EXTRA_OPEN_ITINERARY being false.
     */
    private fun openMenu(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_ITINERARY", false)
        intent.putExtra("EXTRA_OPEN_MENU", 0)
        startActivity(intent)
    }

    private fun openItinerary(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_ITINERARY", true)
        intent.putExtra("EXTRA_OPEN_MENU", 0)
        startActivity(intent)
    }

    private fun openMenuTwo(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_MENU", 2)
        startActivity(intent)
    }

    /**
     * Account and offline contact share menu index 4; OFFLINE_CONTACT tells them apart.
     */
    private fun openContact(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("OFFLINE_CONTACT", false)
        intent.putExtra("EXTRA_OPEN_MENU", 4)
        startActivity(intent)
    }

    private fun openMenuThree(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_MENU", 3)
        startActivity(intent)
    }

    private fun openMenuOne(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_MENU", 1)
        startActivity(intent)
    }

    private fun openMenuFive(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_OPEN_MENU", 5)
        startActivity(intent)
    }

    private fun openOfflineContact(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("OFFLINE_CONTACT", true)
        intent.putExtra("EXTRA_OPEN_MENU", 4)
        startActivity(intent)
    }


}
