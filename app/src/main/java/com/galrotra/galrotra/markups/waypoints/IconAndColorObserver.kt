/*
 * Redraws the waypoint marker preview whenever the observed pair of icon name and color changes.
 * Each change looks up the icon model by name in the repository and renders its drawable to a
 * bitmap on the io scheduler. Back on the main thread, it fades the preview in, selects it, sets
 * the image and, if a color is present, the background. Only the newest lookup is kept, because
 * each change disposes the previous subscription before starting its own.
 */
package com.galrotra.galrotra.markups.waypoints

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.waypointtemplate.WaypointTemplate
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.talretro.ui.helpers.WaypointGenerator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

//Icon name and Color pair, any time it changes
//So if Icon changes, or Color, just update the waypointtemplate marker preview
internal class IconAndColorObserver(private val fragment: EditWaypointFragment) : Observer<Pair<String, RGBAColor?>> {
    /**
     * Holds the lookup in flight so that the next change can cancel it; it is null before the
     * first change.
     */
    private var disposable: Disposable? = null

    override fun onChanged(pair : Pair<String, RGBAColor?>) {
        val icon = pair.first
        val color = pair.second
        // Disposing first keeps a slow, older result from overwriting the preview after a newer
        // icon or color arrives.
        disposable?.dispose()
        disposable = fragment.markupRepository.fetchWaypointIconByName(icon)
            .flatMap { model : WaypointIcon ->
                WaypointGenerator.fetchIconOnly(fragment.context!!, model.drawableId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { bitmap: Bitmap ->
                if(fragment.isAdded) {
                    // Reached only while the fragment is still added, because the bitmap arrives
                    // asynchronously and Fragment.resources needs an attached fragment.
                    val drawable: Drawable = BitmapDrawable(fragment.resources, bitmap)
                    fragment.view?.findViewById<WaypointTemplate>(R.id.fragment_edit_waypoint_preview)?.let {
                        it.startAnimation(
                            AnimationUtils.loadAnimation(
                                fragment.context, galrotra.hunt.R.anim.fade_in
                            )
                        )
                        it.isSelected = true
                        it.setImageDrawable(drawable)
                        // A null color leaves the preview's current background unchanged.
                        color?.let { color -> it.setBackgroundBitmap(color) }
                    }
                }
            },
            onError = {})
    }
}
