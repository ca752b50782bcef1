/*
 * Shows a markup's photos in a three-column grid and lets the user select photos to sync or
 * delete. onCreate loads the photos off the main thread and builds the adapter. Each selection
 * change rebuilds the options menu, so the "more" item appears only while photos are selected.
 * That item opens a bottom sheet that routes to deletion or sync. Uploads are only enqueued when
 * the view model reports WIFI. Deletion records REMOVE operations, cancels workers, flags the
 * markup and then closes the activity.
 */
package com.galrotra.galrotra.markups.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.configureToolbar
import com.galrotra.galrotra.utils.showAlertDialog
import com.raizlabs.android.dbflow.kotlinextensions.save
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import galrotra.hunt.R as HuntR
import timber.log.Timber

class PhotosEditorActivity : BaseActivity() {

    /**
     * Created lazily through the injecting factory; its currentNetworkStatus is read at the moment
     * each sync or retry is requested.
     */
    private val photoEditorViewModel: PhotoEditorViewModel by viewModels {
        injectingViewModelFactory.create(this)
    }

    /**
     * Stays null until the photo query succeeds; the menu and the delete and sync actions treat
     * null as having no selection.
     */
    private var photosAdapter: PhotosEditorAdapter? = null

    /**
     * Read from the launching intent on every access, not cached.
     */
    internal val markupUUID: String
        get() = intent.getStringExtra("MarkupUUIDKey")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(HuntR.layout.activity_photos_editor)

        val toolbar = findViewById<Toolbar>(R.id.photos_editor_toolbar)
        configureToolbar(toolbar, getString(HuntR.string.photos_editor_title))

        val recyclerView = findViewById<RecyclerView>(R.id.photos_editor_grid)?.apply {
            setHasFixedSize(true)
            // Three columns per row; fixed size lets the grid skip re-measuring itself when items
            // change.
            layoutManager = GridLayoutManager(this@PhotosEditorActivity, 3)
        }

        // The query runs on the io scheduler and the result arrives on the main thread. Each photo
        // is wrapped with false, so the grid starts with nothing selected. The adapter gets one
        // callback for selection changes and one for per-photo retry.
        PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { photos ->
                    val data = photos.map { PhotosEditorAdapter.PhotosEditDataHolder(it, false) }

                    photosAdapter = PhotosEditorAdapter(data, { onPhotoSelected() }, { photoModel -> onRetryPhotoSync(photoModel) })
                    recyclerView?.adapter = photosAdapter
                },
                onError = {},
            )
    }

    /**
     * Invalidating forces onPrepareOptionsMenu to run again, which shows or hides the more item as
     * the selection changes.
     */
    private fun onPhotoSelected() {
        invalidateOptionsMenu()
    }

    private fun onRetryPhotoSync(item: PhotoModel) {
        // Only WIFI enqueues the upload; any other value, including null, shows the cellular
        // dialog and uploads nothing.
        when (photoEditorViewModel.currentNetworkStatus.value) {
            AppConstants.NetworkType.WIFI -> {
                PhotoMarkupUploadManager.enqueueSinglePhotoMarkupUpload(item)
            }

            else -> {
                showAlertDialog(
                    HuntR.string.photos_sync_cellular_title,
                    HuntR.string.photos_sync_cellular_message,
                    HuntR.string.photos_sync_cellular_confirm
                )
            }
        }
    }

    /**
     * Emits only selected photos that are not UPLOADED; for example, three selected with one
     * already UPLOADED enqueues two. The filtering runs on io and the enqueueing runs on the main
     * thread.
     */
    private fun syncSelectedPhotos() {
        Observable.create<PhotoModel> { emitter ->
            photosAdapter?.selectedPhotos.orEmpty()
                .filter { it.uploadStatus != PhotoModel.UploadStatus.UPLOADED }
                .forEach { emitter.onNext(it) }

            // With no adapter or an empty selection, nothing is emitted and the stream completes
            // at once.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { photo -> PhotoMarkupUploadManager.enqueueSinglePhotoMarkupUpload(photo) },
                onError = { Timber.e(it) }
            )
    }

    private fun deleteSelectedPhotos() {
        // The selection is captured before the dialog opens, so deletion acts on the photos
        // selected when the sheet item was tapped.
        val selectedPhotos = photosAdapter?.selectedPhotos ?: listOf()
        val numSelectedPhotos = selectedPhotos.count()

        // With zero photos selected, no dialog is shown and nothing happens.
        if (numSelectedPhotos > 0) {
            // numSelectedPhotos picks the plural form of the confirmation message.
            showAlertDialog(
                title = getString(HuntR.string.photo_delete_title),
                message = resources.getQuantityString(HuntR.plurals.photo_delete_message, numSelectedPhotos),
                positiveButton = HuntR.string.photo_delete_yes,
                negativeButton = HuntR.string.photo_delete_cancel,
                positiveButtonOnClick = {
                    Completable.create { emitter ->
                        selectedPhotos.forEach { photoModel ->
                            // Record a remove operation for the photo and link it to the photo
                            val opModel = OperationModel().apply { type = OperationModel.Type.REMOVE }
                            opModel.save()
                            val join = PhotoOperationJoin().apply {
                                photo = photoModel
                                operation = opModel
                            }
                            join.save()
                            // Pending upload and download workers for each removed photo are
                            // cancelled so no transfer continues after removal.
                            PhotoMarkupUploadManager.cancelUploadPhotoWorker(photoModel)
                            PhotoMarkupDownloadManager.cancelDownloadPhotoWorker(photoModel)
                        }
                        // If no markup exists for the UUID, the flag step is skipped and the photo
                        // records are still kept.
                        MarkupModel.getMarkupModelForUUID(markupUUID)?.apply {
                            isAheadOfServer = true
                            save()
                        }
                        emitter.onComplete()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { Timber.e(it) },
                            onComplete = {
                                finish()
                            }
                        )
                },
                negativeButtonOnClick = { }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(HuntR.menu.photos_editor_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The item is visible only when the adapter exists and its selection is non-empty.
        menu?.findItem(HuntR.id.photos_editor_menu_more)?.isVisible = photosAdapter != null && !photosAdapter?.selectedPhotos.isNullOrEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            null -> {}

            HuntR.id.photos_editor_menu_more -> {
                // A new bottom sheet is inflated each time the more item is tapped.
                val bottomSheetDialog = BottomSheetDialog(this).apply {
                    setContentView(
                        LayoutInflater.from(context).inflate(HuntR.layout.photos_editor_more_bottom_sheet, null, false)
                    )
                }

                bottomSheetDialog.apply {
                    findViewById<TextView>(R.id.photos_editor_delete_photos)?.setOnClickListener {
                        // The delete confirmation dialog is opened before the sheet is dismissed.
                        deleteSelectedPhotos()
                        setOnDismissListener(null)
                        dismiss()
                    }
                    findViewById<TextView>(R.id.photos_editor_sync_photos)?.setOnClickListener {
                        setOnDismissListener(null)
                        dismiss()
                        // The network is checked after the sheet closes, using the same WIFI rule
                        // as a single retry.
                        when (photoEditorViewModel.currentNetworkStatus.value) {
                            AppConstants.NetworkType.WIFI -> syncSelectedPhotos()
                            else -> this@PhotosEditorActivity.showAlertDialog(
                                HuntR.string.photos_sync_cellular_title,
                                HuntR.string.photos_sync_cellular_message,
                                HuntR.string.photos_sync_cellular_confirm
                            )
                        }
                    }
                }.show()
            }
            // The toolbar's up button acts like the back button.
            android.R.id.home -> this.onBackPressed()
        }

        // Returns true for every item, including unknown ids, so every selection counts as
        // handled.
        return true
    }
}
