/*
 * Enqueues file downloads with the system DownloadManager and turns a finished download into an
 * intent that opens the file. startDownload builds the request from the WebView cookie for the
 * URL, any caller headers and a MIME type picked from the URL path. downloadReceiver handles the
 * completion broadcast: it looks the download up by id and posts an ACTION_VIEW intent on
 * downloadEvent. The other methods use the web and token repositories' connection state to build
 * request parameters, rewrite SSO URLs and flag the web session for update.
 */
package com.orange.oab.smirt.presentation.viewmodel

import logger.Logger
import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.Event
import app.util.SingleLiveEvent
import fr.passpass.application.android.R
import repository.CardRepository
import repository.TokenRepository
import repository.WebRepository
import java.io.File

class DownloadViewModel(
        val cookieManager: CookieManager,
        private val cardRepository: CardRepository,
        private val webRepository: WebRepository,
        private val tokenRepository: TokenRepository
) : ViewModel() {

    /**
     * Files under a file: URI are mapped to content URIs with this authority, so it has to match a
     * FileProvider declared for the app.
     */
    val fileProviderAuthority: String = "fr.passpass.application.android.fileprovider"

    val messageEvent = SingleLiveEvent<String>()

    val downloadEvent = MutableLiveData<Event<Intent>>()

    /**
     * Read from the repository on every access, so each method sees the current web connection
     * state.
     */
    private val isWebConnected: Boolean get() = webRepository.isConnected

    fun hasStoragePermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Builds a map of request parameters for download
     */
    fun buildRequestParams(token: String?, mediaSerialNumber: String?): Map<String, String> =
            mutableMapOf<String, String>().apply {
                // A web-connected session gets an empty map. Otherwise, with NFC, token "t" and no
                // serial number, the result is {connexiontype=nfc, token=t}.
                if (isWebConnected) return@apply

                if (cardRepository.hasNfc()) {
                    this["connexiontype"] = "nfc"
                }
                token?.let { this["token"] = it }
                mediaSerialNumber?.let { this["mediaserialnumber"] = it }
            }

    /**
     * Download receiver
     */
    val downloadReceiver get() = object : BroadcastReceiver() {
        // Each read of downloadReceiver builds a new receiver object, so the caller must keep the
        // instance it registers in order to unregister it.
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra gives -1. A null intent gives null, so the let below skips the query
            // entirely.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val downloadManager: DownloadManager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query: DownloadManager.Query = DownloadManager.Query()

            downloadId?.let {
                query.setFilterById(downloadId)

                val c: Cursor = downloadManager.query(query)
                try {
                    // The filter is by id, so only the first row is read.
                    if (c.moveToFirst()) {
                        val status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        val mimeType = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE))
                        // Failed or pending downloads, and rows without a local URI, post nothing.
                        if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                            var uri: Uri? = Uri.parse(localUri)
                            if (uri != null) {
                                // File URIs are turned into content URIs. If the file lies outside
                                // the provider's configured paths, getUriForFile throws; the error
                                // is logged and the original file URI is kept.
                                if (ContentResolver.SCHEME_FILE == uri?.getScheme()) {
                                    val file = File(uri.getPath()!!)
                                    try {
                                        uri = FileProvider.getUriForFile(context, fileProviderAuthority, file)
                                    } catch (e: IllegalArgumentException) {
                                        Logger.error(e)
                                    }
                                }

                                val newIntent = Intent(Intent.ACTION_VIEW)
                                newIntent.setDataAndType(uri, mimeType)
                                // Lets the app that handles the view intent read the content URI.
                                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                                downloadEvent.value = Event(newIntent)
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.error(e)
                } finally {
                    c.close()
                }
            }
        }
    }

    /**
     * Enqueues the download of the given URL with the session cookie and extra headers
     */
    @Suppress("DEPRECATION")
    fun startDownload(context: Context, url: String, contentDisposition: String?, headers: Map<String, String>?) {
        val request = DownloadManager.Request(Uri.parse(url))
        messageEvent.value = context.getString(R.string.msg_download_start)
        var mimeType: String? = null

        when {
            url.contains("/sales/invoice/download") -> {
                mimeType = "application/pdf"
            }
            url.contains("/justificatory/download/") -> {
                mimeType = "image/*"
            }
        }

        // Sends the WebView's cookies for this URL so the download shares the browser session.
        // Caller headers are added after it.
        request.addRequestHeader("Cookie", cookieManager.getCookie(url))
        if (headers != null) {
            for (header in headers) {
                request.addRequestHeader(header.key, header.value)
            }
        }

        request.setMimeType(mimeType)
        request.setTitle(context.getString(R.string.title_notification_download))
        request.setDescription(context.getString(R.string.msg_notification_description,
                URLUtil.guessFileName(url, contentDisposition, mimeType)))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                DownloadManager.Request.NETWORK_MOBILE)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Writes to the public Downloads directory, which is what hasStoragePermission guards on
        // older Android versions. The same guessFileName call is used for the notification text,
        // so both show the same name.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))

        val dm: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is not kept. The finished download is reported only through the
        // broadcast that downloadReceiver handles.
        dm.enqueue(request)
    }

    /**
     * Handles SSO URLs:
     * - Rewrites the URL depending on the connection type.
     */
    fun rewriteSsoUrl(url: String?): String? {
        return if ((tokenRepository.getConnectionType() != "CONNECTION_USER" && tokenRepository.getConnectionType() != null) || isWebConnected) {
            if (isWebConnected) {
                // We don't need a SSO URL
                url?.replace("https://www.transit-portal.example/fr/sso/", "https://www.transit-portal.example/fr/")
            } else {
                // Forward the URL
                url
            }
        } else {
            // Forward the URL
            url
        }
    }

    /**
     * Checks if a web session should invalidate depending on the connection type
     */
    fun updateWebSession() {
        // Taken together, the branches set the flag whenever the connection type is non-null and
        // the web session is not connected. This method only ever sets it to true and never clears
        // it.
        when {
            (tokenRepository.getConnectionType() == "CONNECTION_USER" && !isWebConnected) -> {
                webRepository.isUpdateRequired = true
            }
            tokenRepository.getConnectionType() == null -> {
                return
            }
            !isWebConnected -> {
                webRepository.isUpdateRequired = true
            }
        }
    }

    companion object
}
