/*
 * Shows one profile marker's detail and lets the user follow, report and rate it. The card model
 * from the intent is shown at once. loadMarker then fetches the profile, and its observer replaces
 * model with the mapped result while keeping a follow state already known. Connection updates,
 * reports and an OK from the ratings screen all set RESULT_OK so the caller can refresh. Views are
 * looked up again with findViewById on every show, so model is the only screen state.
 */
package com.elvelin.home.menu.home.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.codes.MemberRole
import app.mapper.MarkerMapper
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.TextInputDialogFragment
import app.resources.ViewIds
import app.rating.RatingItemModel
import com.elvelin.common.component.RatingView
import com.elvelin.home.rate.ui.rating.RatingActivity
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import connections.ConnectionsViewModel
import extensions.getExtraObject
import extensions.putExtraObject
import injection.KoinInjector
import org.koin.android.ext.android.inject
import util2.Providers

/**
 * A profile's detail: shows the card model, follows or unfollows it, reports it through the text
 * dialog (a typed reason reports it, none blocks it), opens its ratings, and hands OK back to its
 * caller ("ratingChanged" when the ratings screen came back with OK).
 */
class MarkerDetailActivity : BaseActivity() {

    /**
     * Built lazily through Koin on first access; provideViewModel hands the same instance to
     * BaseActivity.
     */
    private val viewModel: ConnectionsViewModel by KoinInjector.lazyViewModel(this, ConnectionsViewModel::class, null, null, null, Providers.provider())
    private val markerMapper: MarkerMapper by inject()
    /**
     * Replaced as a whole when the loaded marker arrives, so the click listeners read model at
     * click time instead of capturing it.
     */
    private lateinit var model: ProfileMarkerModel

    // Coming back from the ratings screen with OK means the profile's ratings may have changed.
    private val ratings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code keeps the result already set, so the extra stays as the last
        // connections update or report left it.
        if (it.resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK, Intent().putExtra("ratingChanged", true))
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.content_marker_detail)
        // A missing or unreadable extra gives an empty ProfileMarkerModel, whose null id becomes
        // an empty string below and skips loadMarker.
        model = intent.getExtraObject("profileMarkerModel", ProfileMarkerModel::class.java) ?: ProfileMarkerModel()
        // id is fixed from the intent's model; the loaded marker later replaces model but never
        // id.
        val id = model.id ?: ""
        show()
        findViewById<RatingView>(ViewIds.rating_view).setOnClickListener {
            // The role code comes from the model's type value, or 0 when type is null, so a model
            // without a type passes MemberRole.toCode(0).
            val rating = RatingItemModel(model.id, model.name, model.profilePicture, MemberRole.toCode(model.type?.value ?: 0), model.verified,
                model.rating, model.param1, model.param2, model.param3, model.param4, model.param5, model.ratedCount)
            ratings.launch(Intent(this, RatingActivity::class.java).putExtra("ratingModel", rating))
        }
        findViewById<Button>(ViewIds.follow_button).setOnClickListener {
            // A null follow state counts as not following, so the tap posts a follow.
            if (model.isFollow == true) viewModel.delete(id) else viewModel.post(id)
        }
        findViewById<Button>(ViewIds.report_button).setOnClickListener {
            // setResult without an intent drops any earlier result intent, including its
            // ratingChanged extra.
            TextInputDialogFragment().apply { setListener { viewModel.submit(id, it); setResult(Activity.RESULT_OK) } }.show(supportFragmentManager, "report")
        }
        viewModel.getConnections().observe(this) { connections ->
            model.isFollow = connections.following?.any { it.id == id } == true
            showFollow()
            // The caller receives whichever of this update, a report or the ratings result came
            // last.
            setResult(Activity.RESULT_OK, Intent().putExtra("ratingChanged", false))
        }
        viewModel.getReports().observe(this, SendReportObserver)
        // Opening the detail loads its marker, which the server counts as a view, and shows it as the map's cards do
        // (a follow state already known here stays; otherwise the stored connections' is taken).
        viewModel.getProfileMarker().observe(this) { marker ->
            model = markerMapper.fromProfileMarker(marker).apply { isFollow = model.isFollow ?: isFollow }
            // show redraws every field from the new model, including the follow label.
            show()
        }
        // With no id, no marker is requested and the screen keeps showing the card model.
        if (id.isNotEmpty()) viewModel.loadMarker(id)
    }

    private fun show() {
        findViewById<TextView>(ViewIds.name_text).text = model.name
        findViewById<TextView>(ViewIds.city_text).text = model.city
        findViewById<TextView>(ViewIds.job_text).text = model.position
        findViewById<TextView>(ViewIds.age_text).text = model.birtday
        findViewById<View>(ViewIds.verified_image).visibility = if (model.verified == true) View.VISIBLE else View.GONE
        findViewById<RatingView>(ViewIds.rating_view).setRating(model.rating, model.ratedCount.toString())
        showFollow()
    }

    private fun showFollow() {
        // Only true shows the following label; both false and null show follow.
        findViewById<Button>(ViewIds.follow_button).setText(
            if (model.isFollow == true) StringResourceIds.followingLabel else StringResourceIds.followLabel)
    }

    /**
     * A null profileMarkerModel leaves the extra out, so the screen starts from an empty model
     * with no id.
     */
    companion object {
        /** The detail shows the card model until the profile it loads by the model's id comes. */
        fun newIntent(context: Context, profileMarker: ProfileMarker?, profileMarkerModel: ProfileMarkerModel?): Intent =
            Intent(context, MarkerDetailActivity::class.java).apply { profileMarkerModel?.let { putExtraObject("profileMarkerModel", it) } }
    }
}
