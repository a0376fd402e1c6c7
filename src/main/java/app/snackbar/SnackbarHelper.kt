/*
 * Builds Material snackbars and alert dialogs for an activity, and also formats HTML, colours
 * edit-text labels, toggles the soft keyboard and refreshes accessibility. Each snackbar method
 * makes a snackbar on the activity's content view, or on a dialog's decor view, and stores it in
 * one shared field. It then calls updateSnackbarPosition, which reads that field, so the field
 * must be assigned first. Because only the latest snackbar is kept, clearMessages can reach only
 * that one. When the activity is null, the snackbar and dialog methods do nothing.
 */
package app.snackbar

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import app.util.UiHelper

import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.fragment.FavoriteFragment

import fr.passpass.application.android.R

class SnackbarHelper(private val context : Context, private val activity : Activity?) : UiHelper
{
    // Finishes the host activity once the snackbar is dismissed, whatever the dismiss event was;
    // showFragment attaches it.
    class DismissFinishCallback(private val hostActivity: FragmentActivity) : com.google.android.material.snackbar.Snackbar.Callback()
    {
        override fun onDismissed(snackbar: com.google.android.material.snackbar.Snackbar?, event: Int)
        {
            super.onDismissed(snackbar, event)
            hostActivity.finish()
        }
    }

    // Replaced on each successful make, so it holds the most recently built snackbar, or null if
    // none was built.
    private var snackbar : com.google.android.material.snackbar.Snackbar? = null

    // Builds and positions a snackbar but does not show it, so the caller must call show. With no
    // activity or content view, it returns whatever the field already held, possibly null.
    override fun makeSnackbar(messageRes: Int, duration: Int): com.google.android.material.snackbar.Snackbar?
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(v, messageRes, duration)
            updateSnackbarPosition()
        }
        return snackbar
    }

    override fun makeSnackbarFromText(text: String, duration: Int): com.google.android.material.snackbar.Snackbar?
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(v, text, duration)
            updateSnackbarPosition()
            snackbar?.show()
        }
        return snackbar
    }

    override fun showMessage(message: Int, duration: Int)
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(v, message, duration)
            updateSnackbarPosition()
            snackbar?.show()
        }
    }

    override fun clearMessages()
    {
        snackbar?.dismiss()
    }


    // Anchors on the dialog window's decor view so the snackbar sits over the dialog, and skips
    // the bottom-margin adjustment. If the window is null, the field becomes null and nothing
    // shows.
    override fun showDialog(message: Int, duration: Int, dialogFragment: Dialog)
    {
        snackbar = dialogFragment.window?.decorView?.let { v ->
            com.google.android.material.snackbar.Snackbar.make(v, message, duration)
        }
        snackbar?.show()
    }

    override fun showMessageWithAction(text: String, duration: Int, action: Pair<Int, View.OnClickListener>?)
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(v, text, duration)
            if (action != null) {
                snackbar?.setAction(action.first, action.second)
                snackbar?.setActionTextColor(context.getColor(R.color.colorPrimaryDark))
            }
            // Raises the message text limit to 12 lines so long text wraps instead of being cut
            // short.
            snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 12
            updateSnackbarPosition()
            snackbar?.show()
        }
    }

    // Same flow as showMessageWithAction but takes a string resource. The colour and action are
    // both set before show, so their order makes no difference.
    override fun showActionMessage(message: Int, duration: Int, action: Pair<Int, View.OnClickListener>?)
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(v, message, duration)
            if (action != null) {
                snackbar?.setActionTextColor(context.getColor(R.color.colorPrimaryDark))
                snackbar?.setAction(action.first, action.second)
            }
            snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 12
            updateSnackbarPosition()
            snackbar?.show()
        }
    }

    // Anchors the snackbar at the bottom, above the bottom navigation when there is one
    private fun updateSnackbarPosition()
    {
        // Default bottom margin in pixels, used when there is no bottom navigation or it has not
        // been measured yet.
        var height = 190
        // Captured so the deferred listener adjusts this snackbar, even if the field has been
        // replaced by the time layout happens.
        val target = snackbar
        val nav = activity?.findViewById<View>(R.id.bottomNavigation)
        nav?.let {
            // If the navigation is already measured, for example 168 px tall, the margin is 168 +
            // 20 = 188. Otherwise 190 is applied now, and the listener corrects the margin after
            // the first layout.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) height = it.height + 20
            else it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first means the correction runs only once.
                    view.removeOnLayoutChangeListener(this)
                    height = view.height + 20
                    val snackbarView = target?.view ?: return
                    val snackbarParams = snackbarView.layoutParams as? FrameLayout.LayoutParams ?: return
                    snackbarParams.bottomMargin = height
                    snackbarView.layoutParams = snackbarParams
                }
            })
        }
        // The snackbar field must be set and its view must use FrameLayout params, because the
        // cast and the !! depend on both.
        val params = snackbar?.view?.layoutParams as FrameLayout.LayoutParams
        params.gravity = (Gravity.BOTTOM)
        params.bottomMargin = height
        snackbar?.view!!.layoutParams = params
    }

    // The positive button swaps in a new destination fragment under "FAVORITE_TAG" only when the
    // activity is a MainActivity.
    override fun showFavoriteDialog(title: Int, message: Int, cancel: Int, validate: Int, destination: FavoriteFragment.Companion)
    {
        activity?.let { a ->
            AlertDialog.Builder(a).run {
                setTitle(a.getString(title))
                setMessage(a.getString(message))
                setNegativeButton(a.getString(cancel)) { d, _ -> d?.dismiss() }
                setPositiveButton(validate) { _, _ ->
                    val main: MainActivity? = a as? MainActivity
                    main?.replaceFragment(destination.newInstance(), "FAVORITE_TAG")
                }
                create().show()
            }
        }
    }

    // Shows the NFC alert. Its positive button opens the system NFC settings screen as a new task,
    // and the negative button just closes the dialog.
    override fun dismissDialogs()
    {
        activity?.let { a ->
            AlertDialog.Builder(a).run {
                setTitle(a.getString(R.string.msg_nfc_alert_title))
                    setMessage(a.getString(R.string.msg_nfc_alert_main))
                    setNegativeButton(a.getString(R.string.msg_nfc_alert_cancel)) { d, _ -> d?.dismiss() }
                    setPositiveButton(R.string.msg_nfc_alert_validate) { _, _ ->
                        ContextCompat.startActivity(
                            a,
                            Intent(
                                Settings.ACTION_NFC_SETTINGS
                            ).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            },
                            null
                        )
                    }
                create().show()
            }
        }
    }

    // Shows a long snackbar of up to 4 lines; when it is dismissed, the given fragmentActivity
    // finishes.
    override fun showFragment(fragmentActivity: FragmentActivity, message: Int)
    {
        activity?.findViewById<View>(android.R.id.content)?.let { v ->
            snackbar = com.google.android.material.snackbar.Snackbar.make(
                v, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG
            )
            snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 4
            updateSnackbarPosition()
            snackbar?.addCallback(DismissFinishCallback(fragmentActivity))
            snackbar?.show()
        }
    }

    override fun formatHtml(htmlString: String) : Spanned
    {
        // Legacy mode separates block-level elements with blank lines.
        return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun setEditTextText(editText: EditText?, label: String?)
    {
        // The label is compared with the localized "current position" string: a match turns the
        // text blue, and anything else, including null, turns it dark grey.
        editText?.setTextColor(
            if (label == context.getString(R.string.label_my_current_position)) {
                context.getColor(R.color.blue)
            } else {
                context.getColor(R.color.grey_dark)
            }
        )
    }

    override fun hideKeyboard(editText : View?, hide : Boolean)
    {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // When hide is false, the keyboard is shown for the view; when true, it is hidden through
        // the view's window token. If the service is unavailable, nothing happens.
        if(!hide)
            imm?.showSoftInput(editText, 0)
        else
            imm?.hideSoftInputFromWindow(editText?.windowToken, 0)
    }

    // Has accessibility services read the view's content again.
    override fun refreshAccessibility(view: View?)
    {
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
