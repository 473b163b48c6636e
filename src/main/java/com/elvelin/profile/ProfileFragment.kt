/*
 * Runs a profile setup flow as a horizontal RecyclerView of pages that the user cannot drag; a
 * page changes only when the adapter reports an event through pageEventListener, which routes by
 * page position to handleChoiceEvent, handlePhotoPageEvent or handleLocationEvent. setCurrentPage
 * is the one place that moves to a page and updates currentPage, the back callback, the progress
 * bar, the label and the scroll target. A photo from the camera or gallery returns through
 * onActivityResult and is shown in a zoomable PhotoView, whose scale two listeners keep in step
 * with a SeekBar. Save crops it to a circle and hands it to the view model as base64. Camera and
 * location permissions go through the permissionHelper field and are answered by request code in
 * onRequestPermissionsResult.
 */
package com.elvelin.profile

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.gms.maps.model.LatLng
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import app.status.ui.PictureListener
import app.status.ui.ProfileViewModel
import profile.R
import app.binding.ProfileFragmentBinding
import app.ui.helpers.PermissionHelper
import app.ui.helpers.Callback
import app.ui.toast as showToast
import com.elvelin.common.MapsActivity
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.profile.profile_picture_view.BitmapUtils as ImageUtils
import com.elvelin.home.menu.profile.profile_picture_view.PhotoView
import profile.ProfileAdapter
import events.EventType
import events.ScreenId
import photoview.PhotoScaleListener as ScaleChangeListener
import app.profile.ui.PhotoViewHolder.Companion as ImageConstants
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException

/**
 * Views are looked up through requireView on each access, so any method here that touches a view
 * throws IllegalStateException if it runs while the fragment has no view.
 */
class ProfileFragment : BaseNavFragment() {
    /**
     * getNavViewModel returns this same instance, and the binding is given it too, so navigation
     * and layout bindings share the state that this fragment changes.
     */
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Used as the total in the page label, as the divisor of the progress percentage and as the
     * page count given to the adapter.
     */
    private val pageCount = 6
    /**
     * Zero-based index of the visible page. The back arrow and the back callback decrement it, and
     * setCurrentPage overwrites it.
     */
    private var currentPage = 0
    /**
     * Created in onActivityCreated and reused by every setCurrentPage call with a new target
     * position, so setCurrentPage must not run before onActivityCreated.
     */
    lateinit var smoothScroller: LinearSmoothScroller
    /**
     * Both prepareImageFile and clearProfileImage set this to the same path under filesDir. The
     * camera writes there, and onActivityResult reads EXIF data from it.
     */
    private var photoFile: File? = null
    private var croppedBitmap: Bitmap? = null
    /**
     * Set in openCamera just before the capture starts, and read back in onActivityResult for the
     * camera request.
     */
    private lateinit var imageToUploadUri: Uri
    /**
     * Starts disabled. setCurrentPage enables it on any page but 0 and the PROFILE_VIEW_7 value,
     * so system back steps back one page there and otherwise goes to the activity.
     */
    private lateinit var callback: OnBackPressedCallback
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var binding: ProfileFragmentBinding

    /**
     * Maps seek progress linearly onto the photo scale. Example: with a seek bar max of 100,
     * progress 50, minimumScale 1 and maximumScale 3, seek is 0.5 and the scale becomes 1 + 2 ×
     * 0.5 = 2.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The scale listener is detached while setScale runs, so that the zoom change does not
            // write progress back and re-enter this listener.
            requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image)
                .setOnScaleChangeListener(null)
            val seek = progress.toFloat() / seekBar.max
            requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image)
                .setScale(
                    requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).minimumScale + (
                            requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).maximumScale -
                            requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).minimumScale) * seek,
                    true
                )
            // Reattached only after the scale is set, so later pinch zooms move the seek bar
            // again.
            requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image)
                .setOnScaleChangeListener(scaleChangeListener)
        }
    }

    /**
     * Deletes the stored picture, clears the photo and the slider, and hides both the editor
     * overlay and its background.
     */
    private fun clearProfileImage(view: View) {
        photoFile = File(
            File(requireContext().filesDir, ImageConstants.pictureDirectory),
            ImageConstants.pictureFileName
        )

        photoFile!!.run {
            if (exists()) {
                delete()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image)
            .setImageBitmap(null)
        // If progress was not already 0, this runs seekBarListener, which is still attached and
        // sets the photo back to its minimum scale.
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar).progress = 0
        requireView().findViewById<RelativeLayout>(R.id.imageUser).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.backgroundImageUser).visibility = View.GONE
    }

    /**
     * Called from setProfileImage after the bitmap is set. It wires both sync listeners and shows
     * the editor with the slider at 0, which matches the minimum scale.
     */
    private fun showImageUser() {
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(seekBarListener)
        // A short zoom transition keeps the animated setScale calls made while the slider is
        // dragged close behind the thumb.
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).attacher.setZoomTransitionDuration(20)
        requireView().findViewById<RelativeLayout>(R.id.imageUser)
            .findViewById<PhotoView>(R.id.profile_image).setOnScaleChangeListener(scaleChangeListener)
        requireView().findViewById<RelativeLayout>(R.id.imageUser).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.backgroundImageUser)
            .visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar)
            .progress = 0
    }

    /**
     * Inverse of seekBarListener, run when the user pinch-zooms. Example: minimumScale 1,
     * maximumScale 3 and scale 2 give currentScale 1 and seek 0.5, so a seek bar with max 100 gets
     * progress 50. seekBarListener is detached meanwhile so that this write does not call setScale
     * back.
     */
    private val scaleChangeListener: ScaleChangeListener = ScaleChangeListener { _, _, _ ->
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(null)

        val currentScale = requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).scale -
                requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).minimumScale
        val newMax = requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).maximumScale
        val newMin = requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image).minimumScale

        val seek: Float = currentScale / (newMax - newMin)

        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar)
            .progress = (requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar).max * seek).toInt()

        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(seekBarListener)
    }

    override fun getNavViewModel(): NavViewModel = viewModel

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<ImageButton>(R.id.button_delete_image)
            .setOnClickListener { view ->
                clearProfileImage(view)
            }

        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<Button>(R.id.button_save_image)
            .setOnClickListener {
                cropAndSaveImage()
            }

        // SNAP_TO_START puts the target page's start edge at the RecyclerView's start, so a smooth
        // scroll lands on a whole page.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        // Initial label. setCurrentPage rewrites it on every page change.
        requireView().findViewById<TextView>(R.id.text_view_page_position).text = "1/$pageCount"

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // Snaps any scroll to a single page.
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
        // Returning true consumes the touches that reach the RecyclerView itself, which stops drag
        // scrolling. Pages move only through smoothScroller in setCurrentPage.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setOnTouchListener { _, _ -> true }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {}
        )
        // The position arrives as Any? and is compared by equality with the ScreenId values, so
        // the Int cast in a branch runs only after a match. An event from any other position is
        // ignored.
        val pageEventListener: (EventType, Any?, Any?) -> Unit = { buttonEvent, position, data ->
            when (position) {
                ScreenId.PROFILE_VIEW_1.value -> {
                    handleChoiceEvent(buttonEvent, position as Int, data)
                }
                ScreenId.PROFILE_VIEW_2.value -> {
                    handleChoiceEvent(buttonEvent, position as Int, data)
                }
                ScreenId.PROFILE_VIEW_3.value -> {
                    handleChoiceEvent(buttonEvent, position as Int, data)
                }
                ScreenId.PROFILE_VIEW_4.value -> {
                    handleChoiceEvent(buttonEvent, position as Int, data)
                }
                ScreenId.PROFILE_VIEW_5.value -> {
                    handlePhotoPageEvent(
                        buttonEvent,
                        position as Int,
                        data
                    )
                }
                ScreenId.PROFILE_VIEW_6.value -> {
                    run { handleLocationEvent(buttonEvent) }
                }
                ScreenId.PROFILE_VIEW_7.value -> {
                    run { notImplemented() }
                }
            }
        }

        val adapter =
            ProfileAdapter(
                listener = pageEventListener
            )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Loads pageCount pages and the current profile state into the adapter.
        applyAdapterUpdate(adapter)

        // Back arrow: steps back one page. On reaching page 0 the adapter data is reloaded before
        // setCurrentPage(0) resets the profile state.
        requireView().findViewById<ImageView>(R.id.imageView_back).setOnClickListener {
            currentPage -= 1
            if (currentPage == 0) {
                applyAdapterUpdate(adapter)
            }
            setCurrentPage(currentPage)
        }

        // Setting isEnabled to false here is temporary. setCurrentPage recomputes it right after,
        // so it stays on for middle pages. Registered with viewLifecycleOwner, so it is removed
        // with the view.
        callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (currentPage > 0) {
                    currentPage -= 1
                    callback.isEnabled = false
                    if (currentPage == 0) {
                        applyAdapterUpdate(adapter)
                    }
                    setCurrentPage(currentPage)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Called from onCreateView. Any non-null profile shows the finish screen, and its button calls
     * goHome and then finishes the hosting activity.
     */
    private fun observeProfileUser() {
        viewModel.profile.observe(viewLifecycleOwner, Observer<ProfileUser?> { user ->
            if (user != null) {
                requireView().findViewById<RelativeLayout>(R.id.finish_screen).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.button_go_home)
                    .setOnClickListener {
                        viewModel.goHome()
                        Log.d("ProfileFragment", "GO HOME")
                        activity?.finish()
                    }
            }
        })
    }

    /**
     * Opens MapsActivity with a callback. The picked coordinates, which may be null, go to the
     * view model and then to latLngCallback, which the location page registers. Nothing happens if
     * the fragment has no context.
     */
    private fun openLocationPicker() {
        context?.let {
            it.startActivity(MapsActivity.createIntent(it) { latLng ->
                print("loadMapActicitivity$latLng")
                viewModel.setLocation(latLng?.latitude, latLng?.longitude)
                latLngCallback?.invoke(latLng)
            })
        }
    }

    /**
     * NEXT_SCREEN sends the profile and does not change the page. GPS_PERMISSIONS opens the picker
     * here when ensurePermissions returns true, and otherwise continues in
     * onRequestPermissionsResult under code 102. All of this is skipped when the fragment has no
     * activity.
     */
    private fun handleLocationEvent(evt: EventType) {
        activity?.let {
            when (evt) {
                EventType.EVENT_TYPE_NEXT_SCREEN -> {
                    viewModel.sendProfile()
                }
                EventType.EVENT_TYPE_GPS_PERMISSIONS -> {
                    // permissionHelper is reassigned on every request. onRequestPermissionsResult
                    // reads it, so it must be the helper that issued the request. The request code
                    // 102 must match the branch there.
                    permissionHelper = PermissionHelper(
                        it,
                        listOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ),
                        102,
                        isShowMessageIfPermissionRefused = false,
                        fragment = this
                    )

                    if (permissionHelper.ensurePermissions()) {
                        // Below Android R, GPS must be on before the picker opens. If it is off,
                        // the settings dialog is shown instead and the user has to tap again after
                        // enabling it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            if (!isAdded) return
                            val locationManager =
                                it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                showLocationSettingsDialog()
                                return
                            }
                        }

                        openLocationPicker()
                    }
                }
                else -> {
                    println("error logicGetLocation")
                }
            }
        }
    }

    /**
     * NEXT_SCREEN first stores the chosen profile type through handleChoice and then advances.
     */
    private fun handleChoiceEvent(event: EventType, page: Int, data: Any?) {
        when (event) {
            EventType.EVENT_TYPE_NEXT_SCREEN -> handleChoice(data)
            EventType.OTHER_1 -> {}
            EventType.OTHER_2 -> {}
            else -> return
        }
        // Only NEXT_SCREEN, OTHER_1 and OTHER_2 move forward to the next page. Every other event
        // returns before this line.
        setCurrentPage(page + 1)
    }

    /**
     * Camera capture uses request code 101, and the permission answer comes back in
     * onRequestPermissionsResult. NEXT_SCREEN is handed to handleChoiceEvent, so the photo page
     * advances like a choice page and a non-null data is taken as a profile type. OPEN_WEBVIEW
     * opens a fixed address with an ACTION_VIEW intent. Other events do nothing.
     */
    private fun handlePhotoPageEvent(event: EventType, page: Int, data: Any?) {
        when (event) {
            EventType.EVENT_TYPE_TAKE_PHOTO -> activity?.let {
                permissionHelper = PermissionHelper(
                    it,
                    listOf(
                        "android.permission.CAMERA"
                    ),
                    101,
                    isShowMessageIfPermissionRefused = false,
                    fragment = this
                )
                if (permissionHelper.ensurePermissions()) {
                    openCamera(null)
                }
            }
            EventType.EVENT_TYPE_GALLERY_PHOTO -> openGalleryPicker(null)
            EventType.EVENT_TYPE_NEXT_SCREEN -> handleChoiceEvent(event, page, data)
            EventType.EVENT_TYPE_OPEN_WEBVIEW -> {
                val uri =
                    Uri.parse("https://www.example-club.example/categor%C3%ADas-y-divisiones")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            else -> {}
        }
    }

    private fun notImplemented() {
        TODO("not implemented")
    }

    @SuppressLint("SetTextI18n")
    private fun setCurrentPage(page: Int) {
        currentPage = page
        callback.isEnabled = currentPage != 0 && currentPage != ScreenId.PROFILE_VIEW_7.value
        val totalPercentage: Double = ((page + 1.0) / pageCount) * 100.0

        requireView().findViewById<TextView>(R.id.text_view_page_position).text = "${page + 1}/$pageCount"

        // The animator runs the bar from its present value to the new one rather than jumping to
        // it.
        ObjectAnimator.ofInt(
            requireView().findViewById<ProgressBar>(R.id.progressBar),
            "progress",
            totalPercentage.toInt()
        ).start()

        if (page > 0 && currentPage != ScreenId.PROFILE_VIEW_7.value) {
            requireView().findViewById<ImageView>(R.id.imageView_back).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_view_page_position).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.imageView_back).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_view_page_position).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            if (currentPage == 0) {
                viewModel.resetProfileState()
                viewModel.setProfileType(-1)
            }
        }

        // The layout manager is read from the RecyclerView again, so the scroll uses the one set
        // in onActivityCreated.
        smoothScroller.targetPosition = page
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * A non-null data must be an Int, or the cast throws. A new type clears the earlier answers,
     * sets the type and reloads the adapter so the pages reflect it. Choosing the same type again
     * keeps the earlier answers.
     */
    private fun handleChoice(data: Any?) {
        if (data != null) {
            val type = data as Int
            if (type != viewModel.getProfileState().userType) {
                viewModel.resetProfileState()
                viewModel.setProfileType(type)
                applyAdapterUpdate(null)
            }
        }
    }

    /**
     * Asks for any image through a chooser. The result comes back in onActivityResult under
     * requestGallery.
     */
    fun openGalleryPicker(view: View?) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, ""), ImageConstants.requestGallery, null)
    }

    /**
     * The camera writes the full image through a FileProvider content URI for photoFile.
     * imageToUploadUri holds a file URI of the same file so onActivityResult can read it back.
     * Nothing happens without a context.
     */
    fun openCamera(view: View?) {
        context?.let {
            // This must run first. It sets photoFile, which the following lines dereference.
            prepareImageFile()
            val fileProviderUri = FileProvider.getUriForFile(
                it,
                ImageConstants.providerAuthority,
                photoFile!!
            )
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, fileProviderUri)
                imageToUploadUri = Uri.fromFile(photoFile)
                startActivityForResult(this, ImageConstants.requestCamera)
            }
        }
    }

    /**
     * Decodes a sampled bitmap from the picked URI. On IOException the trace is printed and no
     * image is shown.
     */
    private fun loadGalleryImage(selectedImage: Uri?) {
        try {
            val bitmap = ImageUtils.loadSampledBitmap(context, selectedImage)
            setProfileImage(bitmap)
        } catch (exc: IOException) {
            exc.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The binding gets the view model and the view lifecycle owner so that the layout's bound
        // expressions follow LiveData changes.
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        observeProfileUser()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // These codes must match the ones passed to PermissionHelper in handlePhotoPageEvent and
        // handleLocationEvent.
        // A fragment recreated while the request was shown (a rotation) has no helper yet; one
        // for this request reads the answer.
        if (!::permissionHelper.isInitialized) permissionHelper = PermissionHelper(requireActivity(), permissions.toList(), requestCode, false, this)
        // Codes other than 101 and 102 are ignored here.
        when (requestCode) {
            101 -> {
                if (permissionHelper.isAllGranted(requestCode, permissions, grantResults)) {
                    // With the permission now granted, openCamera prepares the file and starts the
                    // capture.
                    openCamera(null)
                } else {
                    getString(R.string.request_camera_permission).showToast(requireContext())
                }
            }
            102 -> {
                if (permissionHelper.isAllGranted(requestCode, permissions, grantResults)) {
                    // With the permission granted, this skips the GPS check that
                    // handleLocationEvent does below Android R.
                    openLocationPicker()
                } else {
                    getString(R.string.request_location_permission_map).showToast(requireContext())
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick or capture changes nothing. The
     * adapter sees each result before the fragment handles the gallery and camera codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == Activity.RESULT_OK) {
            (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as ProfileAdapter).onActivityResult(
                requestCode,
                resultCode,
                intent
            )
            if (requestCode == ImageConstants.requestGallery) {
                loadGalleryImage(intent?.data)

            } else if (requestCode == ImageConstants.requestCamera) {
                // Any failure while reading or rotating the photo is printed, and the editor stays
                // hidden.
                try {
                    val imageBitmap =
                        MediaStore.Images.Media.getBitmap(
                            requireContext().contentResolver,
                            imageToUploadUri
                        )
                    // The EXIF data is read from photoFile, the file the camera wrote, so the bitmap
                    // is shown upright.
                    val rotatedBitmap = ImageUtils.rotateByExif(
                        requireContext(),
                        photoFile,
                        imageBitmap
                    )
                    setProfileImage(rotatedBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setProfileImage(image: Bitmap) {
        // The image is scaled down before display. setProfileImage then opens the editor through
        // showImageUser.
        val scaledBitmap = ImageUtils.scaleDownBitmap(image)
        requireView().findViewById<RelativeLayout>(R.id.imageUser).findViewById<PhotoView>(R.id.profile_image)
            .setImageBitmap(scaledBitmap)
        showImageUser()
    }

    /**
     * Deletes any earlier picture so the camera writes a fresh file. mkdirs is needed only when
     * the file is absent, since an existing file implies its directory exists.
     */
    private fun prepareImageFile() {
        photoFile = File(
            File(activity?.filesDir, ImageConstants.pictureDirectory),
            ImageConstants.pictureFileName
        )
        if (photoFile!!.exists()) {
            photoFile!!.delete()
        } else {
            photoFile!!.parentFile.mkdirs()
        }
    }

    /**
     * Crops the circle shown in the editor overlay, previews it, stores it, gives it to the view
     * model as base64, notifies pictureListener and closes the editor. If any step throws, the
     * trace is printed and the editor stays open.
     */
    private fun cropAndSaveImage() {
        try {
            // 5 is the circle radius proportion used for the crop
            val croppedBitmap =
                ImageUtils.captureCircleArea(
                    requireView().findViewById<RelativeLayout>(R.id.imageUser),
                    5
                )
            requireView().findViewById<ImageView>(R.id.image_profile_preview).setImageBitmap(croppedBitmap)
            this.croppedBitmap = croppedBitmap
            val image = ImageUtils.bitmapToBase64(croppedBitmap)
            viewModel.setImageUser(image)
            pictureListener?.invoke(this.croppedBitmap)

            requireView().findViewById<RelativeLayout>(R.id.imageUser).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.backgroundImageUser).visibility = View.GONE
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * The positive button opens the system location settings. The negative button only dismisses
     * the dialog.
     */
    private fun showLocationSettingsDialog() {
        AlertDialog.Builder(context).setMessage(R.string.enable_location_message)
        .setPositiveButton(R.string.go_to_settings)
        { _: DialogInterface?, _: Int ->
            requireContext().startActivity(
                Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
            )
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
    }

    /**
     * Always reads the adapter from the RecyclerView, then passes pageCount and the current
     * profile state to setData.
     */
    private fun applyAdapterUpdate(input: ProfileAdapter?) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as ProfileAdapter
        adapter.setData(
            pageCount,
            viewModel.getProfileState()
        )
    }

    /**
     * These static fields outlive any single fragment instance. Other code sets them, and this
     * class only invokes them.
     */
    companion object {
        /**
         * Receives the cropped bitmap each time the user saves a picture.
         */
        var pictureListener: PictureListener? = null
        var latLngCallback: Callback<LatLng?>? = null

        /** The location page registers itself here, so a picked location enables its button. */
        fun setLocationCallback(callback: Callback<LatLng?>) {
            latLngCallback = callback
        }
    }
}
