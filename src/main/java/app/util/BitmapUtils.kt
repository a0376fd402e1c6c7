/*
 * Turns drawable resources into Maps marker bitmaps, either by inflating a marker layout around
 * the drawable or by painting the drawable alone at a scaled size. Both methods draw into an
 * ARGB_8888 bitmap through a Canvas and wrap the result with BitmapDescriptorFactory.fromBitmap.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.ui.binding.MarkerItineraryBinding

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapUtils {
    fun renderDrawableView(context: Context, @DrawableRes drawable: Int): BitmapDescriptor {
        val drawableResource = ContextCompat.getDrawable(context, drawable)
        val binding = MarkerItineraryBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        // A null drawable from getDrawable just leaves the image view empty, and the marker layout
        // is still rendered.
        binding.markerImageView.setImageDrawable(drawableResource)
        // The inflated view is never attached to a window, so it is measured by hand; UNSPECIFIED
        // specs let it report its natural size, and without this step the measured sizes stay 0
        // and createBitmap throws.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Layout must come after measure and before draw, or the children are drawn at zero size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun drawableToBitmap(
        context: Context,
        @DrawableRes drawableRes: Int,
        scaleFactor: Float = 1f
    ): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        // Size is the intrinsic size times scaleFactor, truncated: a 48x48 drawable at 1.5f gives
        // 72x72, while a drawable with no intrinsic size (-1) or a result below 1 makes
        // createBitmap throw.
        val width = (drawable.intrinsicWidth * scaleFactor).toInt()
        val height = (drawable.intrinsicHeight * scaleFactor).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Bounds match the bitmap, so the drawable is stretched to fill it.
        drawable.setBounds(
            0, 0,
            canvas.width,
            canvas.height
        )
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
