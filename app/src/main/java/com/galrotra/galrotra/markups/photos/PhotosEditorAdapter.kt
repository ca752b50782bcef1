/*
 * Lists photos that the user can toggle for selection and shows each photo's upload state. Tapping
 * a row flips the selected flag on its holder, rebinds that row and notifies the listener.
 * selectedPhotos reads the flags back. Each view holder observes the upload work for the photo
 * bound to it and swaps observers when the row is rebound. It shows either a status icon, which
 * spins while the upload is running, or an error layout whose retry controls pass the photo to the
 * retry listener.
 */
package com.galrotra.galrotra.markups.photos

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.galrotra.galrotra.R as AppR
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class PhotosEditorAdapter(private val photoDataHolders: List<PhotosEditDataHolder>,
                          private val photoSelectedListener: () -> Unit,
                          private val photoRetryClickedListener: (PhotoModel) -> Unit) : RecyclerView.Adapter<PhotosEditorAdapter.PhotosEditorViewHolder>() {

    /**
     * This is recomputed from the current flags on every read and keeps list order. It is empty
     * when nothing is selected.
     */
    val selectedPhotos: List<PhotoModel>
        get() = photoDataHolders.filter { photo -> photo.selected == true }.map { photoSelect -> photoSelect.photo }

    override fun onBindViewHolder(holder: PhotosEditorViewHolder, position: Int) {
        holder.bind(photoDataHolders[position])
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This mutates the shared holder in place. notifyItemChanged rebinds the row, so
                // the check icon follows the new flag.
                photoDataHolders[position].selected = !photoDataHolders[position].selected
                notifyItemChanged(position)
                photoSelectedListener()
            }

        })
        // The tap-to-retry text and the error icon report the same photo to the retry listener. If
        // a layout lacks either view, the safe call skips attaching that listener.
        holder.itemView.findViewById<TextView>(AppR.id.photos_editor_sync_error_tap_to_retry)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photoRetryClickedListener(photoDataHolders[position].photo)
            }
        })

        holder.itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_error_icon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                photoRetryClickedListener?.invoke(photoDataHolders[position].photo)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotosEditorViewHolder(parent)

    override fun getItemCount() = photoDataHolders.size

    class PhotosEditorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.photos_editor_item)) {

        /**
         * This keeps the LiveData being observed so that a recycled holder can detach from it
         * before it observes the next photo's work.
         */
        private var observedUpload: LiveData<List<WorkInfo>>? = null

        fun bind(photoHolder: PhotosEditDataHolder) {
            itemView.findViewById<ImageView>(AppR.id.photos_editor_item_check)?.visibility = if (photoHolder.selected) View.VISIBLE else View.GONE
            val imageView = itemView.findViewById<ImageView>(AppR.id.photos_editor_item_photo)
            photoHolder.photo.loadImage(itemView.context, imageView)
            // The old observer must be removed before the new one is registered. Otherwise a
            // recycled row would keep receiving upload updates for a photo it no longer shows.
            observedUpload?.removeObserver(photoUploadObserver)
            observedUpload = PhotoMarkupUploadManager.queryUploadPhotoWorker(photoHolder.photo)
            // The item context is cast to LifecycleOwner, so a context of any other type throws
            // ClassCastException.
            observedUpload?.observe(itemView.context as LifecycleOwner, photoUploadObserver)
        }

        /**
         * The animation turns one full rotation around the view's center every 800 ms and repeats
         * until it is cleared. It is built on first use.
         */
        val animation: RotateAnimation by lazy {
            RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f).apply {
                repeatCount = Animation.INFINITE
                duration = 800L
            }
        }

        /**
         * Because this is lazy, each holder has a single observer instance, so removeObserver
         * detaches the exact object that observe registered.
         */
        private val photoUploadObserver: Observer<List<WorkInfo>> by lazy {
            object : Observer<List<WorkInfo>> {
                override fun onChanged(workInfos: List<WorkInfo>) {
                    // Both indicators are hidden first. As a result, an empty list, SUCCEEDED or
                    // any other unmatched state shows neither indicator.
                    itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_status)?.visibility = View.GONE
                    itemView.findViewById<FrameLayout>(AppR.id.photos_editor_sync_error_layout)?.visibility = View.GONE

                    // Only the first WorkInfo is considered. Any later entries for the same query
                    // are ignored.
                    workInfos.firstOrNull()?.state?.let { state ->
                        when (state) {

                            WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                                itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_status)?.visibility = View.VISIBLE
                                itemView.findViewById<FrameLayout>(AppR.id.photos_editor_sync_error_layout)?.visibility = View.GONE
                            }
                            WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> {
                                itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_status)?.visibility = View.GONE
                                itemView.findViewById<FrameLayout>(AppR.id.photos_editor_sync_error_layout)?.visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }
                    // Here is how each state is handled: ENQUEUED shows a still icon, RUNNING
                    // shows a rotating icon, and FAILED hides the icon and shows the error layout.
                    if (workInfos.firstOrNull()?.state == WorkInfo.State.RUNNING) {
                        itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_status)?.startAnimation(animation)
                    } else {
                        itemView.findViewById<ImageView>(AppR.id.photos_editor_upload_status)?.clearAnimation()
                    }
                }

            }
        }

    }

    /**
     * The mutable selected flag is the adapter's only selection state. Row clicks toggle it in
     * place.
     */
    data class PhotosEditDataHolder(val photo: PhotoModel, var selected: Boolean)
}
