/*
 * Runs 250 ms alpha animations on views and changes text styling when an animation starts or ends.
 * Fading in makes the view visible in the start action, fading out sets it GONE in the end action,
 * and the text variants restyle a TextView either as an all-caps title or as a label with a
 * background.
 */
package app.util

import android.view.View
import android.widget.TextView

import fr.passpass.application.android.R

object FadeAnimator {

    private fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun applyTitleStyle(textView: TextView, title: String) {
        textView.text = title
        textView.setTextAppearance(R.style.TimeTableStopDetails)
        textView.setBackgroundColor(textView.context.getColor(R.color.transparent))
        textView.isAllCaps = true
    }

    private fun setGone(view: View) {
        view.visibility = View.GONE
    }

    private fun applyLabelStyle(textView: TextView, text: String?) {
        textView.text = text
        textView.setTextAppearance(R.style.WhiteNetworkTextViewStyle)
        textView.background = textView.context.getDrawable(R.drawable.train_number_background)
        textView.isAllCaps = false
    }

    /**
     * The animator starts on its own on the next frame; visibility is set in the start action so
     * the view is shown before its alpha rises.
     */
    fun fadeIn(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(250)
            .withStartAction { setVisible(view) }
    }

    fun fadeInWithText(textView: TextView, title: String) {
        textView.animate()
            .alpha(1f)
            .setDuration(250)
            .withStartAction { applyTitleStyle(textView, title) }
    }

    fun fadeOut(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction { setGone(view) }
    }

    fun fadeOutWithText(textView: TextView, text: String?) {
        textView.animate()
            .alpha(1f)
            .setDuration(250)
            .withEndAction { applyLabelStyle(textView, text) }
    }
}
