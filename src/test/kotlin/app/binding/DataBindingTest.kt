package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import accessbinding.AccessFragmentBinding
import app.databinding.ButtonPairBinding
import app.databinding.HomeLayoutBinding
import app.databinding.ItemHeaderBinding2
import app.databinding.PlayerBinding
import app.databinding.ProfileMarkerItemBinding
import app.databinding.RatingRowBinding
import app.databinding.RatingsBinding
import app.databinding.TabPagerBinding
import app.databinding.ToolbarBinding
import app.status.ui.LayoutRes
import com.elvelin.elvelin.R
import com.elvelin.elvelin.resetKoin
import navigation3.AccessIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.onboarding.model.UserOnboardingProfile

/** The profile forms as the view holders inflate them: DataBindingUtil, the mapper chain, the layouts. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @After
    fun tearDown() = resetKoin()

    private fun surveyForm(): DialogBinding =
        DataBindingUtil.inflate<DialogBinding>(inflater, LayoutRes.PROFILE_SURVEY_FORM, null, false)
            .also { it.executePendingBindings() }

    @Test
    fun surveyFormShowsTheModelItIsGiven() {
        val binding = surveyForm()
        assertTrue(binding is DialogBindingImpl)

        binding.setViewModel(UserOnboardingProfile(userType = 0, name = "Ana", surname = "Ruiz", nickName = "Ani"))
        binding.executePendingBindings()
        assertEquals("Ana", binding.firstField.text.toString())
        assertEquals("Ruiz", binding.secondField.text.toString())
        assertEquals(View.GONE, binding.container.visibility)
        assertEquals(View.GONE, binding.thirdField.visibility)

        binding.setViewModel(UserOnboardingProfile(userType = 2, name = "Ana", surname = "Ruiz"))
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.container.visibility)
        assertEquals(View.VISIBLE, binding.thirdField.visibility)
        assertTrue(binding.fab.isClickable)
    }

    @Test
    fun typedTextGoesBackToTheModel() {
        val binding = surveyForm()
        val profile = UserOnboardingProfile(userType = 1, name = "Ana")
        binding.setViewModel(profile)
        binding.executePendingBindings()

        binding.firstField.setText("Eva")
        binding.thirdField.setText("Evi")

        assertEquals("Eva", profile.name)
        assertEquals("Evi", profile.nickName)
    }

    @Test
    fun layoutsTheMappersDoNotOwnOrTagWronglyFail() {
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.first_layout, null, false))

        val mistagged = FrameLayout(context).apply { tag = "layout/profile_view_one_1" }
        val error = assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(mistagged) }
        assertEquals("The tag for profile_view_one is invalid. Received: layout/profile_view_one_1", error.message)
    }

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val mapped = mapOf(
            LayoutRes.calendar_dialog to CalendarDialogBinding2::class.java,
            LayoutRes.profile_fragment to ProfileFragmentBinding2::class.java,
            LayoutRes.profile_view_finish to ProfileViewFinishBinding::class.java,
            LayoutRes.surveyForm to FormBindingImpl::class.java,
            LayoutRes.form to FormCardBindingImpl::class.java,
            LayoutRes.button to ButtonBindingImpl::class.java,
            LayoutRes.calendar_form to CalendarFormBindingImpl::class.java,
            LayoutRes.PROFILE_SURVEY_FORM to DialogBindingImpl::class.java,
            LayoutRes.select_image_view_finish to PictureEditorBindingImpl::class.java,
            AccessIds.accesss_fragment to AccessFragmentBinding::class.java,
        )
        for ((layout, type) in mapped) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertEquals(context.resources.getResourceEntryName(layout), type, binding?.javaClass)
            binding!!.executePendingBindings()
            assertBoundToRoot(binding)
        }

        assertNotNull(ButtonPairBinding.inflate(inflater, null, false).root)
        assertNotNull(ItemHeaderBinding2.inflate(inflater).root)
        assertNotNull(HomeLayoutBinding.inflate(inflater).root)
        assertNotNull(PlayerBinding.inflate(inflater).playerView)
        assertNotNull(TabPagerBinding.inflate(inflater, null, false).tabLayout)
        assertNotNull(ToolbarBinding.inflate(inflater).actionText)
        assertNotNull(RatingRowBinding.inflate(inflater, null, false).ratingView)
        assertNotNull(RatingsBinding.inflate(inflater, null, false).ratingView1)
        assertNotNull(ProfileMarkerItemBinding.inflate(inflater, null, false).root)
    }

    private fun assertBoundToRoot(binding: ViewDataBinding) =
        assertTrue(DataBindingUtil.bind<ViewDataBinding>(binding.root) === binding)
}
