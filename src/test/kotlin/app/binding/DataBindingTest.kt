/*
 * Robolectric tests for the data binding layer. They inflate layouts through DataBindingUtil and
 * check which binding class comes back. They check that values flow from a model into views and
 * typed text flows back into the model. They also check that bad tags are rejected and that a
 * LiveData variable triggers a rebind. Each test builds its inflater on a themed application
 * context, and tearDown resets the container so a view model fetched in one test does not carry
 * into the next.
 */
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
import app.databinding.DialogInfoBinding
import app.databinding.PlayerBinding
import app.databinding.ProfileMarkerItemBinding
import app.databinding.RatingRowBinding
import app.databinding.RatingsBinding
import app.databinding.TabPagerBinding
import app.databinding.ToolbarBinding
import app.status.ui.LayoutRes
import com.elvelin.elvelin.R
import com.elvelin.elvelin.get
import com.elvelin.elvelin.resetKoin
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import org.robolectric.Robolectric
import resource.Resource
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
    /**
     * Wrapped in AppTheme so layouts that use theme attributes resolve them during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * Runs after every test, including those that never touch the container.
     */
    @After
    fun tearDown() = resetKoin()

    /**
     * Declared as DialogBinding, while the first test checks the object is in fact
     * DialogBindingImpl. Executing once here flushes the initial dirty state before any model is
     * set.
     */
    private fun surveyForm(): DialogBinding =
        DataBindingUtil.inflate<DialogBinding>(inflater, LayoutRes.PROFILE_SURVEY_FORM, null, false)
            .also { it.executePendingBindings() }

    @Test
    fun surveyFormShowsTheModelItIsGiven() {
        val binding = surveyForm()
        assertTrue(binding is DialogBindingImpl)

        // userType 0 hides container and thirdField even with a nickname given, so their
        // visibility follows userType, not the nickname.
        binding.setViewModel(UserOnboardingProfile(userType = 0, name = "Ana", surname = "Ruiz", nickName = "Ani"))
        // setViewModel only schedules a rebind; executing pending bindings applies it now so the
        // assertions see it.
        binding.executePendingBindings()
        assertEquals("Ana", binding.firstField.text.toString())
        assertEquals("Ruiz", binding.secondField.text.toString())
        assertEquals(View.GONE, binding.container.visibility)
        assertEquals(View.GONE, binding.thirdField.visibility)

        // userType 2 turns both views VISIBLE, and the fab must stay clickable.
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

        // setText fires the two-way binding's text listeners, so the model changes without another
        // executePendingBindings.
        binding.firstField.setText("Eva")
        binding.thirdField.setText("Evi")

        // thirdField is bound to nickName, so its text lands there rather than in surname.
        assertEquals("Eva", profile.name)
        assertEquals("Evi", profile.nickName)
    }

    @Test
    fun layoutsTheMappersDoNotOwnOrTagWronglyFail() {
        // A layout without a binding makes inflate return null rather than throw.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.first_layout, null, false))

        // The tag's trailing _1 does not name a layout variant the mapper knows, so bind throws
        // with the message checked below.
        val mistagged = FrameLayout(context).apply { tag = "layout/profile_view_one_1" }
        val error = assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(mistagged) }
        assertEquals("The tag for profile_view_one is invalid. Received: layout/profile_view_one_1", error.message)
    }

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val mapped = mapOf(
            LayoutRes.calendar_dialog to CalendarDialogBindingImpl::class.java,
            LayoutRes.profile_fragment to ProfileFragmentBindingImpl::class.java,
            LayoutRes.profile_view_finish to ProfileViewFinishBinding::class.java,
            LayoutRes.surveyForm to FormBindingImpl::class.java,
            LayoutRes.form to FormCardBindingImpl::class.java,
            LayoutRes.button to ButtonBindingImpl::class.java,
            LayoutRes.calendar_form to CalendarFormBindingImpl::class.java,
            LayoutRes.PROFILE_SURVEY_FORM to DialogBindingImpl::class.java,
            LayoutRes.select_image_view_finish to PictureEditorBindingImpl::class.java,
            AccessIds.accesss_fragment to AccessFragmentBinding::class.java,
            R.layout.activity_chat to app.databinding.ListScreenBindingImpl::class.java,
            R.layout.activity_contact to app.databinding.LoadingSearchBinding::class.java,
            R.layout.activity_image to app.databinding.TextFieldsBindingImpl::class.java,
            R.layout.activity_messages to app.databinding.ContentBindingImpl::class.java,
            R.layout.activity_personal_data_complete to app.databinding.FormBindingImpl::class.java,
            R.layout.activity_profile to app.databinding.SessionBinding::class.java,
            R.layout.activity_sport_data_club to app.databinding.ListFormBinding::class.java,
            R.layout.activity_sport_data_complete to app.databinding.FragmentProfileBinding::class.java,
            R.layout.activity_viewed to app.databinding.ListFragmentBinding::class.java,
            R.layout.chat_message_view to app.databinding.TitleSubtitleBindingImpl::class.java,
            R.layout.contact_view to app.databinding.ActionButtonsBindingImpl::class.java,
            R.layout.content_marker_detail to app.databinding.ProfileCardBindingImpl::class.java,
            R.layout.header_contact_view to app.databinding.ButtonGridBindingImpl::class.java,
            R.layout.header_viewed_view to app.databinding.ItemHeaderBindingImpl::class.java,
            R.layout.home_fragment to app.databinding.MainFragmentBindingImpl::class.java,
            R.layout.message_view to app.databinding.ItemStatusBinding::class.java,
            R.layout.preview_profile_view to app.databinding.ProfileMarkerBindingImpl::class.java,
            R.layout.profile_list_fragment to app.databinding.LottieListBindingImpl::class.java,
            R.layout.send_rating_layout to app.databinding.ReviewBindingImpl::class.java,
            R.layout.viewed_view to app.databinding.ItemCardBindingImpl::class.java,
        )
        // For each pair, the layout is inflated, its binding class compared, its bindings executed
        // and its root rebound, to confirm the same object comes back.
        for ((layout, type) in mapped) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // The resource entry name is the assertion message, so a failure names the layout that
            // mapped wrongly.
            assertEquals(context.resources.getResourceEntryName(layout), type, binding?.javaClass)
            // A layout that inflated without a binding fails here through !! rather than later.
            binding!!.executePendingBindings()
            assertBoundToRoot(binding)
        }

        // These bindings are checked through their own inflate methods and a known child view, not
        // through the layout mapping.
        assertNotNull(ButtonPairBinding.inflate(inflater, null, false).root)
        assertNotNull(DialogInfoBinding.inflate(inflater).root)
        assertNotNull(HomeLayoutBinding.inflate(inflater).root)
        assertNotNull(PlayerBinding.inflate(inflater).playerView)
        assertNotNull(TabPagerBinding.inflate(inflater, null, false).tabLayout)
        assertNotNull(ToolbarBinding.inflate(inflater).actionText)
        assertNotNull(RatingRowBinding.inflate(inflater, null, false).ratingView)
        assertNotNull(RatingsBinding.inflate(inflater, null, false).ratingView1)
        assertNotNull(ProfileMarkerItemBinding.inflate(inflater, null, false).root)
    }

    @Test
    fun aLiveDataVariableRebindsWhenItsValueChanges() {
        // A set-up activity gives a lifecycle owner that is at least started, which LiveData needs
        // before it delivers values to the binding.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<app.databinding.FormBinding>(inflater, R.layout.activity_personal_data_complete, null, false)
        // Fetched from the container, which tearDown resets afterwards.
        val viewModel = get<viewmodel.profile.ProfileViewModel>()
        // Without a lifecycle owner a LiveData variable is not observed, so later changes would
        // not rebind.
        binding.lifecycleOwner = owner
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // With no status set yet the panel is hidden; LOADING is what shows it.
        assertEquals(View.GONE, binding.bottomPanel.visibility)

        (viewModel.requestStatusLiveData as MutableLiveData).value = Resource.Status.LOADING
        // The change marks the binding dirty through its LiveData observer; executing pending
        // bindings applies it at once.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.bottomPanel.visibility)
    }

    /**
     * bind on a root that already carries a binding returns that binding, so identity proves the
     * root is tagged to it.
     */
    private fun assertBoundToRoot(binding: ViewDataBinding) =
        assertTrue(DataBindingUtil.bind<ViewDataBinding>(binding.root) === binding)
}
