/*
 * Shows the home view model's sorted markers as a divided list and opens a detail screen when a
 * row is tapped. The view model is scoped to the hosting activity through ActivityStoreProvider,
 * so other fragments of that activity share the same instance. Each list emitted by sortedMarkers
 * replaces the adapter items and scrolls to the top. The exception is the refresh started after a
 * detail screen reports a changed rating, which keeps the current scroll position.
 */
package app.club.labels

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.LottieListBinding as ProfileListFragmentBinding
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import app.profile.ProfileAdapter
import app.resources.DrawableRes
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import injection.KoinInjector
import util2.Providers

class ProfileListFragment : BaseNavFragment() {
    private lateinit var binding: ProfileListFragmentBinding
    private val viewModel: HomeViewModel by KoinInjector.lazyViewModel(this, HomeViewModel::class, null, null, ActivityStoreProvider(this), Providers.provider())
    private val adapter: ProfileAdapter = ProfileAdapter(
        clickListener = { index ->
            viewModel.getSortedMarkerModelAt(index)?.let {
                val intent = MarkerDetailActivity.newIntent(requireContext(), null, it)
                detailLauncher.launch(intent)
            }
        }
    )
    private var scrollToTop = true

    /**
     * Registered in a field initializer so it exists before the fragment starts, which
     * registerForActivityResult requires.
     */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("ratingChanged", false) == true) {
                // Cleared before fetching so that the observer leaves the position alone for the
                // list this fetch produces.
                scrollToTop = false
                viewModel.fetchMarkers()
            }
        }
    }

    override fun getNavViewModel(): NavViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileListFragmentBinding.inflate(inflater, container, false)
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.rvProfiles.adapter = adapter
        val decoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(
            requireContext(), DrawableRes.divider
        )?.let { decoration.setDrawable(it) }
        binding.rvProfiles.addItemDecoration(decoration)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sortedMarkers.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            if (scrollToTop) { binding.rvProfiles.scrollToPosition(0) }
            // Reset after every delivery, so only the one list following a rating change skips the
            // scroll.
            scrollToTop = true
        }
    }

    class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
        /**
         * Called when the view model is first needed, so the fragment must be attached then; a
         * null activity, or one that is not a ViewModelStoreOwner, makes the cast throw.
         */
        override fun invoke(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner
    }

}
