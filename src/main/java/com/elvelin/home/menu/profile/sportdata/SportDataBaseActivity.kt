/*
 * Base activity for screens where the user picks, uploads, previews and deletes an intro video.
 * Subclasses supply the views through the abstract getters and call bindHeader. The shared view
 * model drives everything else. A picked video is measured with MediaPlayer, copied into the cache
 * and checked against a 50 MB limit. Glide then loads a thumbnail of it, and only once that bitmap
 * is ready is it Base64-encoded and uploaded with the file and the duration. The view model's
 * intro video data switches the card between its filled and placeholder states, and its screen
 * events open other screens, the picker or an error dialog.
 */
package com.elvelin.home.menu.profile.sportdata

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import app.navigation.BaseActivity
import app.resources.MessageDialogFragment
import common.R
import diff.DurationTextMapper
import app.ui.loadImageRoundCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elvelin.home.menu.profile.profile_picture_view.PictureUtils
import com.elvelin.home.menu.videoplayer.VideoPlayerActivity
import com.elvelin.home.notverified.NotVerifiedProfileActivity
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import onboarding.profile.OnboardingProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream

abstract class SportDataBaseActivity : BaseActivity() {

	protected val viewModel: OnboardingProfileViewModel by viewModel()

	/**
	 * Each getter should return the same view on every call, because visibility, text and
	 * listeners are set through separate calls.
	 */
	abstract fun getThumbnailView(): ImageView
	abstract fun getProgressIcon(): ImageView
	abstract fun getHeaderText(): TextView
	abstract fun getPrimaryText(): TextView
	abstract fun getPrimaryIcon(): ImageView
	abstract fun getSecondaryText(): TextView
	abstract fun getSecondaryIcon(): ImageView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observing starts here, so subclasses that override onCreate must call super for the card
		// to follow the view model.
		observeViewModel()
	}

	/**
	 * Subclasses call this once their views exist; both taps clear focus from firstEditText before
	 * acting.
	 */
	fun bindHeader(
		headerTextView: TextView,
		headerImageIcon: ImageView,
		firstEditText: EditText)
	{
		headerTextView.text = getString(R.string.TEXT_SPORTDATA_BEST_VIDEO_HEADER)
		headerImageIcon.setImageDrawable(
            AppCompatResources.getDrawable(this, R.drawable.ic_best_video)
		)
		getThumbnailView().setOnClickListener {
			firstEditText.clearFocus()
			viewModel.onVideoThumbnailClicked()
		}
		getSecondaryIcon().setOnClickListener {
			firstEditText.clearFocus()
			showDeleteVideoDialog()
		}
		val styledHeaderText = SpannableString(getString(R.string.TEXT_SPORTDATA_BEST_VIDEO_DESCRIPTION))
		val boldText = getString(R.string.TEXT_SPORTDATA_BEST_VIDEO_BOLD)

		// The bold style covers the first occurrence of the bold string inside the description, so
		// the resource strings must keep that text as a substring of the description.
		styledHeaderText.setSpan(
			TextAppearanceSpan(this,
				R.style.BestVideoBoldText),
			styledHeaderText.indexOf(boldText),
			styledHeaderText.indexOf(boldText) + boldText.length,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		getHeaderText().setText(styledHeaderText, TextView.BufferType.SPANNABLE)
	}

	/**
	 * Registered as a property initializer so registration happens before the activity starts, as
	 * the Activity Result API requires; a null result (picker cancelled) does nothing.
	 */
	private val videoPicker = registerForActivityResult(ActivityResultContracts.OpenDocument())
	{
		it?.let {
			val mediaPlayer = MediaPlayer.create(this, it)
			// A video the device's player cannot open gives no player: the upload error shows.
			if (mediaPlayer == null) return@let showUploadErrorDialog()
			// The duration is in milliseconds and integer division truncates, e.g. 95,400 ms gives
			// 95 seconds.
			val duration: Int = mediaPlayer.duration / 1000
			// The player is only needed to read the duration, so it is released straight away.
			mediaPlayer.release()
			// The copy always goes to the same cache file name, so each pick replaces the previous
			// copy.
			val videoFile = copyUriToCacheFile(it)
			// size in megabytes; unreadable files and files over 50 MB are rejected
			val size = videoFile?.length()
				?.div(1024F)
				?.div(1024F)
			// For example, 52,428,800 bytes is exactly 50.0 MB and passes, while 52,430,000 bytes
			// is about 50.001 and is rejected.
			if (size == null || size > 50) {
				showUploadErrorDialog()
			} else {
				Glide
					.with (this)
					.asBitmap()
					.load(it)
					.apply(RequestOptions().transform(RoundedCorners(resources.getDimension(R.dimen.video_corner_radius).toInt())))
					.listener(object : RequestListener<Bitmap> {
						override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean = false

						override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
							val thumbnailBase64 = PictureUtils.encodeToBase64(resource)
							viewModel.uploadIntroVideo(videoFile, thumbnailBase64, duration.toDouble())
							return false
						}
					})
					.into(getThumbnailView()
				)
				// This runs as soon as the load is queued, before the upload, and shows the
				// duration in seconds.
				showProgress(duration)
			}
		}
	}

	// Copies the picked document into the cache directory so it can be uploaded as a file
	private fun copyUriToCacheFile(uri: Uri?): File? {
		return if (uri == null)
			null
		else {
			val inputStream = contentResolver.openInputStream(uri)
			inputStream.use {
				val outputFile = File(cacheDir, "cacheFile")
				FileOutputStream(outputFile).use { outputStream ->
					val buf = ByteArray(4096)
					var len = 0
					// read returns -1 at end of stream; also stores the byte count in len so only
					// the bytes read this pass are written.
					while (inputStream?.read(buf)?.also { len = it } != -1) {
						outputStream.write(buf, 0, len)
					}
					outputStream.flush()
				}
				outputFile
			}
		}
	}

	/**
	 * Puts the card into its filled state: the primary views hide, the progress and secondary
	 * views show, and DurationTextMapper turns the value into the secondary text.
	 */
	private fun showProgress(progress: Int) {
		getPrimaryText().visibility = View.GONE
		getPrimaryIcon().visibility = View.GONE
		getProgressIcon().visibility = View.VISIBLE
		getSecondaryIcon().visibility = View.VISIBLE
		getSecondaryText().visibility = View.VISIBLE
		getSecondaryText().text = DurationTextMapper.getText(progress)
	}

	private fun showPlaceholder() {
		// A transparent color clears any earlier thumbnail when the path is blank.
		getThumbnailView().setImageResource(android.R.color.transparent)
		getPrimaryText().visibility = View.VISIBLE
		getPrimaryIcon().visibility = View.VISIBLE
		getProgressIcon().visibility = View.GONE
		getSecondaryIcon().visibility = View.GONE
		getSecondaryText().visibility = View.GONE
	}

	private fun observeViewModel() {
		// A blank path means no video and resets the card; otherwise the stored thumbnail path
		// loads with the same corner radius a fresh pick uses.
		viewModel.introVideoDataLive.observe(this, { (videoPath, videoLength) ->
			if (videoPath.isNotBlank()) {
				getThumbnailView().loadImageRoundCorners(
					videoPath,
					resources.getDimension(R.dimen.video_corner_radius).toInt()
				)
				showProgress(videoLength)
			} else {
				showPlaceholder()
			}
		})

		viewModel.screenEventsLive.observe(this, { event ->
			when (event.getContentIfNotHandled()) {
				OnboardingProfileViewModel.PROVIDER_PREVIEW_BEFORE_UPLOAD -> {
					val intent = Intent(this, NotVerifiedProfileActivity::class.java)
					intent.putExtra("titleKey", getString(R.string.TEXT_NOT_VERIFIED_TITLE))
					intent.putExtra("headerKey", getString(R.string.TEXT_NOT_VERIFIED_HEADER))
					intent.putExtra("bodyKey", getString(R.string.TEXT_NOT_VERIFIED_BODY))

					startActivity(intent)
				}
				OnboardingProfileViewModel.PROVIDER_PREVIEW_AFTER_UPLOAD -> {
					val intent = Intent(this, VideoPlayerActivity::class.java)
					// Reads the current profile snapshot; if none is loaded, the extra is null.
					val userProfile = viewModel.profileLiveData.value as ProfileUser?
					intent.putExtra(VideoPlayerActivity.VIDEO_FILE_KEY, userProfile?.introVideo)

					startActivity(intent)
				}
				OnboardingProfileViewModel.PROVIDER_PREVIEW_WHILE_VERIFICATION -> {
					// Opens the system document picker filtered to video MIME types, and the
					// result comes back through videoPicker.
					videoPicker.launch(arrayOf("video/*"))
				}
				3 -> {
					showUploadErrorDialog()
				}
			}
		})
	}

	private fun showDeleteVideoDialog() {
		val title = getString(R.string.TEXT_DELETE_BEST_VIDEO_TITLE)
		val body = getString(R.string.TEXT_DELETE_BEST_VIDEO_BODY)
		val positiveText = getString(R.string.TEXT_DIALOG_BTN_5)
		val negativeText = getString(R.string.TEXT_DIALOG_BTN_CANCEL)

		val dialog = MessageDialogFragment.newInstance(
			title,
			body,
			positiveText,
			negativeText
        )
		// Only confirming triggers deleteIntroVideo. Cancelling leaves everything as it is.
		dialog.setOnConfirm {
			viewModel.deleteIntroVideo()
		}
		dialog.show(supportFragmentManager, "deleteVideoDialog")
	}

	/**
	 * A single-button dialog with no confirm handler, so dismissing it changes nothing.
	 */
	private fun showUploadErrorDialog() {
		val title = getString(R.string.TEXT_UPLOAD_VIDEO_ERROR_TITLE_0)
		val body = getString(R.string.TEXT_UPLOAD_VIDEO_ERROR_BODY_0)
		val positiveText = getString(R.string.TEXT_DIALOG_BTN_0)

		val dialog = MessageDialogFragment.newInstance(
			title,
			body,
			positiveText
        )
		dialog.show(supportFragmentManager, "errorUploadingVideo")
	}
}
