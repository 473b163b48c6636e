/*
 * Shows the member's profile screen. It binds the layout to a Koin-provided ProfileViewModel and
 * uses the role in the observed profile to show or hide the personal-data and sport-data entries.
 * A new picture comes from the camera, after a CAMERA permission check, or from a gallery pick,
 * and reaches onActivityResult. It is then shown in a zoomable editor where the SeekBar and pinch
 * zoom keep each other in step. On save, the center square is cropped, shown as the avatar and
 * handed to the view model as Base64. Other keys open edit screens whose changed flag is passed
 * back to this activity's caller, a map picker for the location, the viewed list and sign-out.
 */
package com.elvelin.home.menu.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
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
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.codes.MemberRole
import app.databinding.KeypadBinding as ActivityProfileBinding
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.profile3.ProfileViewModel
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.helpers.PermissionHelper
import app.ui.clearStack
import app.ui.loadRoundImage as loadProfileImage
import app.ui.toast
import authcallback.SessionCallback
import signin.AccountSignIn
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvelin.common.MapsActivity
import com.elvelin.home.menu.profile.personaldata.PersonalDataActivity
import com.elvelin.home.menu.profile.profile_picture_view.PictureUtils as ImageUtils
import com.elvelin.home.menu.profile.profile_picture_view.PhotoView
import com.elvelin.home.menu.profile.sportdata.ClubSportDataActivity
import com.elvelin.home.menu.profile.sportdata.SportDataActivity
import com.elvelin.home.menu.viewed.ViewedActivity
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import com.pusher.pushnotifications.PushNotifications
import org.koin.androidx.viewmodel.ext.android.viewModel
import photoview.PhotoScaleListener
import java.io.File
import java.io.IOException

class ProfileActivity: BaseActivity() {

    /**
     * Set to filesDir/profile_pic/profile_picture.png by preparePhotoFile and clearProfilePicture.
     * launchCamera needs it non-null, and the capture result reads it again for EXIF rotation.
     */
    private var photoFile: File? = null
    /**
     * Assigned only in launchCamera, as a file Uri of the same file whose content Uri went to the
     * camera, and read back when the capture result arrives.
     */
    private lateinit var imageToUploadUri: Uri
    /**
     * Rebuilt on every take-photo choice; onRequestPermissionsResult relies on it for request code
     * 101.
     */
    private lateinit var permissionHelper: PermissionHelper
    /**
     * Null until the first non-null profile is observed; buttonOption2 does nothing while it is
     * null.
     */
    var userType: MemberRole? = null
    /**
     * Filled from the profile and replaced by the map picker callback; its y and x are passed to
     * MapsActivity as the starting point.
     */
    private var location: LocationResponse? = null
    private lateinit var binding: ActivityProfileBinding

    /**
     * onActivityResult dispatches on this code, so it must differ from galleryRequestCode and from
     * EDIT_DATA_REQUEST_CODE (329).
     */
    private val captureRequestCode = 8887

    private val galleryRequestCode = 8888
    private val photoFileName = "profile_picture.png"
    private val photoDirName = "profile_pic"
    /**
     * Must match a FileProvider declared for the app with a path covering profile_pic under
     * filesDir, or getUriForFile throws.
     */
    private val fileProviderAuthority = "com.elvelin.home.menu.profile.ProfileActivity.provider"

    /**
     * Renaming the getter avoids a JVM signature clash with the explicit getViewModel() function
     * below.
     */
    @get:JvmName("viewModelByKoin") private val viewModel: ProfileViewModel by viewModel()

    // Looked up on every access, the views live inside the imageUser container
    private val photoEditView: PhotoView
        get() = binding.imageUser.findViewById(ViewIds.profile_image)

    /**
     * Looked up on every access, like photoEditView.
     */
    private val scaleBar: SeekBar
        get() = binding.imageUser.findViewById(ViewIds.seekBar)

    /**
     * Maps seek bar progress linearly onto the zoom range: with max 100, progress 25 and scales 1
     * to 3, the target is 1 + 2 * 0.25 = 1.5. The scale listener is detached during setScale so
     * the change does not write back to the bar and loop.
     */
    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            photoEditView.setOnScaleChangeListener(null)
            val scale = progress.toFloat() / seekBar.max
            val targetScale = photoEditView.minimumScale + (photoEditView.maximumScale - photoEditView.minimumScale) * scale
            photoEditView.setScale(targetScale, true)
            photoEditView.setOnScaleChangeListener(scaleListener)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Inverse of seekBarListener: scale 2.5 in a range of 1 to 3 gives 0.75, so progress becomes
     * 75 of 100. The bar's listener is removed while progress is set so setScale is not called
     * again.
     */
    private val scaleListener = PhotoScaleListener { _, _, _ ->
        scaleBar.setOnSeekBarChangeListener(null)
        val scale = (photoEditView.scale - photoEditView.minimumScale) / (photoEditView.maximumScale - photoEditView.minimumScale)
        val progress = scaleBar.max * scale
        scaleBar.progress = progress.toInt()
        scaleBar.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * Shared by the gallery and camera paths: the bitmap is scaled to a maximum width before
     * display, then the editor is opened.
     */
    private fun setPreviewBitmap(bitmap: Bitmap) {
        photoEditView.setImageBitmap(ImageUtils.scaleToMaxWidth(bitmap))
        showProfilePictureEditor()
    }

    /**
     * Captures the center square of the imageUser container as currently zoomed, shows it on the
     * avatar with the selected foreground, sends it as Base64 to the view model and closes the
     * editor. Any exception is only logged, and steps already done, such as setting the avatar,
     * are kept.
     */
    private fun uploadCroppedPhoto() {
        try {
            val croppedBitmap = ImageUtils.captureCenterSquare(binding.imageUser, 5)
            binding.imageviewAvatar.setImageBitmap(croppedBitmap)
            binding.imageviewAvatar.foreground = getDrawable(DrawableRes.selectedKeyRes)
            val base64 = ImageUtils.encodeToBase64(croppedBitmap)
            getViewModel().setImageBase64(base64)
            binding.imageUser.visibility = View.GONE
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun launchGalleryPicker() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        startActivityForResult(Intent.createChooser(intent, ""), galleryRequestCode, null)
    }

    /**
     * The Uri may be null when the result carries no data. Only IOException is caught here.
     */
    private fun loadSelectedImage(uri: Uri?) {
        try {
            val selectedBitmap = ImageUtils.loadSampledBitmap(applicationContext, uri)
            setPreviewBitmap(selectedBitmap)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The defaultOption button takes a photo and smsOption picks from the gallery. Each one
     * handles its option first and then dismisses the sheet.
     */
    private fun showPhotoChooser() {
        val bottomSheet = BottomSheetDialog(this)
        val view =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutRes.photoChooserSheet, null)
        view.findViewById<TextView>(ViewIds.textView).text = applicationContext.getString(StringResourceIds.photoChooserTitle)
        view.findViewById<TextView>(ViewIds.text_view_photo).text = applicationContext.getString(StringResourceIds.takePhotoOption)
        view.findViewById<TextView>(ViewIds.text_view_gallery).text = applicationContext.getString(StringResourceIds.galleryOption)
        view.findViewById<Button>(ViewIds.defaultOption).setOnClickListener {
            handlePhotoOption(ProfilePhotoSource.EVENT_TYPE_TAKE_PHOTO)
            bottomSheet.dismiss()
        }
        view.findViewById<Button>(ViewIds.smsOption).setOnClickListener {
            handlePhotoOption(ProfilePhotoSource.EVENT_TYPE_GALLERY_PHOTO)
            bottomSheet.dismiss()
        }
        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    /**
     * Offers the system location settings screen. It is shown only below Android R when GPS is
     * off.
     */
    private fun showLocationDisabledDialog() {
        AlertDialog.Builder(this)
            .setMessage(StringResourceIds.locationDisabledMessage)
            .setPositiveButton(StringResourceIds.openSettings) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(StringResourceIds.cancel, null)
            .show()
    }

    /**
     * Called once from onCreate after binding is set. Null emissions are skipped, and each
     * non-null one updates location, role, option visibility and avatar.
     */
    fun observeUserProfile() {
        getViewModel().getProfile().observe(this, Observer<ProfileUser?> { profileUser ->
            if (profileUser == null) return@Observer
            this.location = profileUser.location
            // The profile's type is mapped by fromCode, and that result by fromValue. Roles not
            // listed below leave option visibility as the layout set it.
            this.userType = MemberRole.fromValue(MemberRole.fromCode(profileUser.type))

            userType?.let {
                // Both option groups share viewSeparator, and setSportDataOptionVisible runs second, so
                // its value decides the separator. COACH shows option 1 but still hides the
                // separator.
                when (userType) {
                    MemberRole.PLAYER, MemberRole.STAFF, MemberRole.AGENT -> {
                        setPersonalDataOptionVisible(true)
                        setSportDataOptionVisible(true)
                    }

                    MemberRole.COACH -> {
                        setPersonalDataOptionVisible(true)
                        setSportDataOptionVisible(false)
                    }

                    MemberRole.CLUB -> {
                        setPersonalDataOptionVisible(false)
                        setSportDataOptionVisible(true)
                    }

                    else -> {}
                }
            }

            // Runs on every emission, whatever the role.
            binding.imageviewAvatar.loadProfileImage(profileUser.profilePicture)
        })
    }

    /**
     * Toggles the personal-data entry and also the viewSeparator it shares with the sport-data
     * entry.
     */
    private fun setPersonalDataOptionVisible(visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.GONE
        binding.textViewTilte.visibility = state
        binding.imageBlock.visibility = state
        binding.imageViewArrow.visibility = state
        binding.viewSeparator.visibility = state
        binding.buttonOption1.visibility = state
    }

    /**
     * Toggles the sport-data entry and the shared viewSeparator; when both setters run, this one
     * decides the separator.
     */
    private fun setSportDataOptionVisible(visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.GONE
        binding.textViewTilte2.visibility = state
        binding.imageBlock2.visibility = state
        binding.imageViewArrow2.visibility = state
        binding.viewSeparator.visibility = state
        binding.buttonOption2.visibility = state
    }

    /**
     * The camera path asks for CAMERA with request code 101. If ensurePermissions returns true the
     * camera starts now; otherwise starting it is left to onRequestPermissionsResult.
     */
    private fun handlePhotoOption(source: ProfilePhotoSource) {
        when (source) {
            ProfilePhotoSource.EVENT_TYPE_TAKE_PHOTO -> {
                permissionHelper = PermissionHelper(this, listOf(Manifest.permission.CAMERA), 101, true)
                if (permissionHelper.ensurePermissions()) launchCamera()
            }
            ProfilePhotoSource.EVENT_TYPE_GALLERY_PHOTO -> launchGalleryPicker()
        }
    }

    /**
     * preparePhotoFile runs first so photoFile is set and its directory exists. The camera writes
     * to the content Uri given as EXTRA_OUTPUT, and the file Uri is kept for reading the result.
     */
    private fun launchCamera() {
        val context = applicationContext
        preparePhotoFile()
        val imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, photoFile!!)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        imageToUploadUri = Uri.fromFile(photoFile)
        startActivityForResult(intent, captureRequestCode)
    }

    /**
     * Only on a successful sign-out are the view model, push notification state and task reset and
     * the app relaunched. On error the message is logged and the user stays on this screen.
     */
    private fun logout() {
        AccountSignIn.signOut(object : SessionCallback<Void, Exception> {
            override fun onError(exception: Exception) {
                Log.d("ProfileActivity", exception.localizedMessage ?: "Error")
            }

            override fun onSuccess(credentials: Void?) {
                getViewModel().logout()

                PushNotifications.clearAllState()

                // The package's launch intent with a cleared stack restarts the app from its entry
                // activity; finish() then removes this screen.
                val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
                intent?.clearStack()
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Deletes the stored photo, empties the editor and hides it. If the seek bar listener is
     * attached and progress was not already 0, setting it to 0 also drives the zoom to its
     * minimum.
     */
    private fun clearProfilePicture() {
        val context = applicationContext
        val filesDir = context.filesDir
        val cacheDirectory = File(filesDir, photoDirName)
        photoFile = File(cacheDirectory, photoFileName)
        if (photoFile?.exists() == true) {
            photoFile?.delete()
        }
        photoEditView.setImageBitmap(null)
        scaleBar.progress = 0
        binding.imageUser.visibility = View.GONE
    }

    /**
     * Listeners are attached before progress is reset, so a reset from a non-zero value passes
     * through seekBarListener and sets the minimum scale.
     */
    private fun showProfilePictureEditor() {
        scaleBar.setOnSeekBarChangeListener(seekBarListener)
        photoEditView.attacher.setZoomTransitionDuration(20)
        photoEditView.setOnScaleChangeListener(scaleListener)
        binding.imageUser.visibility = View.VISIBLE
        scaleBar.progress = 0
    }

    private fun getViewModel(): ProfileViewModel = viewModel

    /**
     * Hands BaseActivity the same Koin instance the binding and observers use.
     */
    override fun provideViewModel(): BaseViewModel {
        return getViewModel()
    }

    // region Activity Results & Permissions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for every request code.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Both edit screens use this code. The changed flag is forwarded to this activity's
            // caller only when the edit screen reports it.
            EDIT_DATA_REQUEST_CODE -> {
                val bundle = data?.extras
                if (bundle != null && bundle.getBoolean(HAS_DATA_CHANGED_RESULT)) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(HAS_DATA_CHANGED_RESULT, true)
                    setResult(Activity.RESULT_OK, resultIntent)
                }
            }
            // The changed flag is set here even if the image failed to load.
            galleryRequestCode -> {
                loadSelectedImage(data?.data)
                val resultIntent = Intent()
                resultIntent.putExtra(HAS_DATA_CHANGED_RESULT, true)
                setResult(Activity.RESULT_OK, resultIntent)
            }
            captureRequestCode -> {
                try {
                    // Decodes the file the camera wrote, then corrects its rotation from the EXIF
                    // data of photoFile. The changed flag is set only if both steps succeed.
                    var bitmap = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, imageToUploadUri)
                    bitmap = ImageUtils.rotateByExif(applicationContext, photoFile, bitmap)
                    setPreviewBitmap(bitmap)

                    val resultIntent = Intent()
                    resultIntent.putExtra(HAS_DATA_CHANGED_RESULT, true)
                    setResult(Activity.RESULT_OK, resultIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the request code used in handlePhotoOption. A denial only shows a toast.
        if (requestCode == 101) {
            // permissionHelper is only set in handlePhotoOption, before any request with code 101
            // can be made.
            if (permissionHelper.isAllGranted(requestCode, permissions, grantResults)) {
                launchCamera()
            } else {
                getString(StringResourceIds.request_camera_permission).toast(applicationContext)
            }
        }
    }
    // endregion

    private fun openLocationPicker() {
        // The map starts at location's y then x. Its callback stores a LocationResponse built from
        // longitude then latitude, and passes both to the view model even when latLng is null, so
        // the view model then receives nulls.
        startActivity(MapsActivity.createIntent(this, location?.y, location?.x) { latLng ->
            if (latLng != null) {
                location = LocationResponse(latLng.longitude, latLng.latitude)
            }
            getViewModel().setLocation(latLng?.longitude, latLng?.latitude)
        })
    }

    /**
     * Reuses one fixed path: an existing file is deleted, otherwise its parent directories are
     * created so the camera has somewhere to write.
     */
    private fun preparePhotoFile() {
        photoFile = File(File(filesDir, photoDirName), photoFileName)
        if (photoFile?.exists() == true) {
            photoFile?.delete()
        } else {
            photoFile?.parentFile?.mkdirs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before observeUserProfile and every view lookup below.
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_profile)

        binding.viewModel = getViewModel()
        // Lets bound LiveData in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        observeUserProfile()
        binding.keyTwo.setOnClickListener {
            showPhotoChooser()
        }

        // The discard and save buttons live inside the imageUser editor container.
        binding.imageUser.findViewById<ImageButton>(ViewIds.discardPhotoButton).setOnClickListener { clearProfilePicture() }

        binding.imageUser.findViewById<Button>(ViewIds.savePhotoButton).setOnClickListener {
            uploadCroppedPhoto()
        }

        binding.backspaceButton.setOnClickListener {
            onBackPressed()
        }

        // Opens PersonalDataActivity for a result under EDIT_DATA_REQUEST_CODE.
        binding.buttonOption1.setOnClickListener {
            val intent = PersonalDataActivity.createIntent(this)
            startActivityForResult(intent, EDIT_DATA_REQUEST_CODE)
        }

        binding.buttonOption2.setOnClickListener {
            // Clubs get the club sport-data screen and every other role the general one. Nothing
            // happens until the profile has loaded.
            userType?.let { userType ->
                val sportDataIntent = when (userType) {
                    MemberRole.CLUB -> ClubSportDataActivity.createIntent(this)
                    else -> SportDataActivity.createIntent(this)
                }
                startActivityForResult(sportDataIntent, EDIT_DATA_REQUEST_CODE)
            }
        }

        binding.keyFive.setOnClickListener {
            // The GPS check runs only below Android R; from R upward the picker opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showLocationDisabledDialog()
                    return@setOnClickListener
                }
            }
            openLocationPicker()
        }

        binding.keySix.setOnClickListener {
            val intent = ViewedActivity.newIntent(this)
            this.startActivity(intent)
        }

        binding.keyOne.setOnClickListener { logout() }
    }

    /**
     * HAS_DATA_CHANGED_RESULT is read from the edit screens' results and also written into this
     * activity's own result for its caller.
     */
    companion object {
        const val HAS_DATA_CHANGED_RESULT = "hasDataChanged" // personal data
        const val EDIT_DATA_REQUEST_CODE = 329
    }
}
