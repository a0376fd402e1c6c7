/*
 * Contract for UI feedback: snackbars built from string resources or text, with optional action
 * buttons given as a label resource and click listener pair, plus dialogs, a favorite dialog, HTML
 * formatting, keyboard hiding and accessibility refresh. Snackbar lengths default to
 * Snackbar.LENGTH_LONG where a default is given, and both snackbar factories return nullable
 * results.
 */
package app.util

import android.app.Dialog
import android.text.Spanned
import android.view.View
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity as e_2

import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.presentation.fragment.FavoriteFragment

interface UiHelper {
    fun showMessage(@StringRes resId:Int, length : Int = Snackbar.LENGTH_LONG)
    fun showMessageWithAction(message:String, length : Int = Snackbar.LENGTH_LONG, action: Pair<Int, View.OnClickListener>? = null)
    fun showActionMessage(@StringRes resId:Int, length: Int, onAction: Pair<Int, View.OnClickListener>?)
    fun dismissDialogs()
    fun makeSnackbar(@StringRes resId: Int, length: Int): Snackbar?
    fun makeSnackbarFromText(text: String, length: Int = Snackbar.LENGTH_LONG): Snackbar?
    fun showFragment(host: e_2, @StringRes message: Int)
    fun showDialog(@StringRes message: Int, length : Int, dialog : Dialog)
    fun showFavoriteDialog(
        @StringRes title: Int, @StringRes message : Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        destination: FavoriteFragment.Companion
    )
    fun formatHtml(html: String): Spanned
    fun setEditTextText(editText: EditText?, text: String?)
    fun hideKeyboard(view: View?, focus:Boolean = true)
    fun clearMessages()
    fun refreshAccessibility(view: View?)
}
