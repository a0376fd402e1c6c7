/*
 * Stretches the error area of a text input layout to full width and aligns its error text to the
 * end whenever errors are enabled. The views are found by child index (the second child, then the
 * first child twice), so a different internal layout makes a cast fail; that exception is caught
 * and printed, and the error stays with its default alignment.
 */
package com.orange.oab.smirt.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayout(context: Context?, set: AttributeSet?) : TextInputLayout(context!!, set) {

    override fun setErrorEnabled(enabled: Boolean) {
        if (enabled) {
            // Called first so the error views exist before the index lookup below.
            super.setErrorEnabled(enabled)
            try {
                val hiddenErrorTextView =
                    ((this@CustomTextInputLayout.getChildAt(1) as ViewGroup).getChildAt(
                        0
                    ) as ViewGroup).getChildAt(0) as TextView
                ((this@CustomTextInputLayout.getChildAt(1) as ViewGroup).layoutParams).width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                ((this@CustomTextInputLayout.getChildAt(1) as ViewGroup).getChildAt(0).layoutParams).width =
                    ViewGroup.LayoutParams.MATCH_PARENT

                // Works only because the widths above are MATCH_PARENT; END means right in
                // left-to-right layouts and left in right-to-left ones.
                hiddenErrorTextView.gravity = Gravity.END
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
