/*
 * A photo-step row. bind stores the user model, shows any stored base64 photo and wires up the
 * buttons. The photo button opens a bottom sheet whose choices are reported to the listener. The
 * picked image comes back through showPhoto, which the holder registers for in bind. The fab is
 * turned on in bind and again when a photo arrives.
 */
package app.profile.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.ProfileBinding
import app.status.ui.PictureListener
import app.status.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvelin.profile.ProfileFragment
import com.elvelin.profile.profile_picture_view.BitmapUtils
import events.EventType
import events.ScreenId
import profile.ProfileAdapter
import user.onboarding.model.UserOnboardingProfile

/**
 * Profile row that shows the user photo and a next-screen button, and receives picked photos
 * through showPhoto.
 */
class PhotoViewHolder(
  parent: ViewGroup,
  private val binding: ProfileBinding = DataBindingUtil.inflate<ProfileBinding>(
      LayoutInflater.from(parent.context), R.layout.profile_view_finish, parent, false
  )
) : ProfileAdapter.ProfileViewHolder(binding.root), PictureListener {
  /**
   * The plain image view is made INVISIBLE rather than GONE, so it keeps its space while the
   * rounded view shows the decoded bitmap over a rounded transparent background.
   */
  private fun bindUserPhoto(user: UserOnboardingProfile) {
    // Without a stored photo the default image view stays as it is.
    user.imageUser?.let { base64 ->
      binding.imageViewUser.visibility = View.INVISIBLE

      binding.imageRounderViewUser.visibility = View.VISIBLE
      binding.imageRounderViewUser.background = itemView.context.getDrawable(
          R.drawable.rounded_transparent
      )
      binding.imageRounderViewUser.setImageBitmap(BitmapUtils.base64ToBitmap(base64))
    }
  }

  /**
   * Listeners are replaced on every bind. The fab reports the next-screen event with
   * PROFILE_VIEW_5's value and no data.
   */
  private fun bindClickListeners(function: (event: EventType, id: Any?, data: Any?) -> Unit) {
    binding.fab.setOnClickListener {
      function(EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_5.value, null)
    }

    binding.buttonActionPhoto.setOnClickListener { showPhotoSheet(function) }
  }

  /**
   * Half alpha marks the disabled state; clickability follows isEnabled.
   */
  private fun setFabEnabled(enable: Boolean) = with(binding.fab) {
    isEnabled = enable
    if (enable) {
      binding.fab.alpha = 1f
      binding.fab.isClickable = true
    } else {
      binding.fab.alpha = .5f
      binding.fab.isClickable = false
    }
  }

  /**
   * A null bitmap leaves the current photo, button label and fab state unchanged.
   */
  override fun showPhoto(bitmap: Bitmap?) {
    // This is the same swap as bindUserPhoto, except that the bitmap arrives already decoded and
    // no rounded background is set.
    bitmap?.let {
      binding.imageViewUser.visibility = View.INVISIBLE

      binding.imageRounderViewUser.visibility = View.VISIBLE
      binding.imageRounderViewUser.setImageBitmap(it)

      // After a photo arrives, the photo button is relabelled as an update action.
      binding.buttonActionPhoto.text = itemView.context.getText(R.string.profile_user_photo_update)
      setFabEnabled(true)
    }
  }

  /**
   * A null user does nothing: the buttons keep any listeners from an earlier bind, and the holder
   * is not registered for photos.
   */
  fun bind(user: UserOnboardingProfile?, listener: (event: EventType, id: Any?, data: Any?) -> Unit) {
    user?.let {
      // Static reference, so only the most recently bound holder receives photo results.
      ProfileFragment.pictureListener = this
      // Rebinds only on a first bind or when the user type changes; the old object is cleared
      // before the new one is set.
      if (binding.obj == null || binding.obj?.userType != user.userType) {
        binding.obj = null
        binding.obj = user
      }

      bindUserPhoto(user)

      bindClickListeners(listener)

      // The fab is enabled on every non-null bind, whether or not a photo is stored.
      setFabEnabled(true)
    }
  }

  /**
   * A new BottomSheetDialog and layout are created on each tap. Inflating with a null root means
   * the layout's root attributes are not applied as layout params.
   */
  private fun showPhotoSheet(function: (event: EventType, id: Any?, data: Any?) -> Unit) {
    val dialog = BottomSheetDialog(itemView.context)
    val dialogLayout = (itemView.context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater).inflate(R.layout.bottom_sheet_photo, null)

    // The sheet's three labels are set in code each time it is inflated.
    dialogLayout.findViewById<TextView>(R.id.textView).text =
        itemView.context.getString(R.string.action_cancel)
    dialogLayout.findViewById<TextView>(R.id.text_view_photo).text =
        itemView.context.getString(R.string.profile_photo_sheet_action_take)
    dialogLayout.findViewById<TextView>(R.id.text_view_gallery).text =
        itemView.context.getString(R.string.profile_photo_sheet_action_gallery)

    dialogLayout.findViewById<Button>(R.id.buttonActionTakePhoto).setOnClickListener {
      function(
          EventType.EVENT_TYPE_TAKE_PHOTO, ScreenId.PROFILE_VIEW_5.value, ""
      )
      // Both sheet actions report PROFILE_VIEW_5 with empty data, then dismiss the sheet.
      dialog.dismiss()
    }

    dialogLayout.findViewById<Button>(R.id.buttonActionGallery).setOnClickListener {
      function(
          EventType.EVENT_TYPE_GALLERY_PHOTO, ScreenId.PROFILE_VIEW_5.value, ""
      )
      dialog.dismiss()
    }

    dialog.setContentView(dialogLayout)
    dialog.show()
  }

  /**
   * These are plain vals, not const, so Java code reads them through getters on
   * PhotoViewHolder.Companion.
   */
  companion object {
    val providerAuthority = "com.elvelin.home.menu.profile.ProfileActivity.provider"
    val pictureFileName = "profile_picture.png"
    val pictureDirectory = "profile_pic"

    /**
     * Request codes that tell gallery results from camera results, so the two must differ.
     */
    val requestGallery = 8888
    val requestCamera = 8887
  }
}
