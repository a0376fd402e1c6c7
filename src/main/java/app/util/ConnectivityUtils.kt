/*
 * Reports whether the system's active network exists and is connected, returning false when there
 * is no active network at all.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object ConnectivityUtils {

    fun isNetworkConnected(context:Context) : Boolean{
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork : NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork!= null && activeNetwork.isConnected
    }
}
