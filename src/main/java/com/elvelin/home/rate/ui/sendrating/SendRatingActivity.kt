/*
 * Shows a review form for one rating item passed in the launching Intent, lets the user set five
 * star ratings and a comment, and sends them through ReviewViewModel. onCreate inflates the
 * binding and attaches the view model, then fills labels, ratings and listeners from the item
 * before it starts observing the result. A submission reaches submitReview only when the item has
 * an id and all five ratings are above zero; otherwise a dialog appears. When ratingItems emits,
 * the activity hands the emitted model back to its caller with RESULT_OK and closes.
 */
package com.elvelin.home.rate.ui.sendrating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.rating.RatingItemModel
import app.resources.MessageDialogFragment
import app.resources.StringResourceIds
import app.databinding.ReviewFormBinding as SendRatingLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.club.labels.CodeLists
import app.viewmodel.review.ReviewViewModel
import app.codes.MemberRole

class SendRatingActivity : BaseActivity() {

    companion object

    private val viewModel: ReviewViewModel by viewModel()

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reviewFormBinding = SendRatingLayoutBinding.inflate(layoutInflater)
        reviewFormBinding.setReviewModel(viewModel)
        reviewFormBinding.lifecycleOwner = this
        setContentView(reviewFormBinding.root)
        // Callers must always put a RatingItemModel under "ratingModel", because casting a missing
        // extra (null) to the non-null type throws here.
        val ratingItem = intent.extras?.getSerializable("ratingModel") as RatingItemModel
        reviewFormBinding.setReviewDraft(ratingItem)
        reviewFormBinding.bindRatingData(ratingItem)
        observeResult(ratingItem)
    }

    /**
     * Shows the "noRatingAlert" dialog and returns false when any of the five bars is at zero or
     * below; for example, ratings 4, 3, 0, 5, 2 fail on the third bar, while 4, 3, 1, 5, 2 return
     * true.
     */
    private fun SendRatingLayoutBinding.validateRatings(): Boolean {

        if (ratingOne.rating <= 0 || ratingTwo.rating <= 0 || ratingThree.rating <= 0 || ratingFour.rating <= 0 || ratingFive.rating <= 0) {
            val title = getString(StringResourceIds.TEXT_ADD_RATE_VALIDATION_TEXT)
            val buttonText = getString(StringResourceIds.TEXT_DIALOG_BTN_0)
            MessageDialogFragment.newInstance(title, buttonLeft = buttonText).show(
                supportFragmentManager, "noRatingAlert"
            )
            return false
        } else {
            return true
        }
    }

    private fun observeResult(ratingItem: RatingItemModel) {
        // Each emission ends the screen, and the returned model keeps ratingCount and type from
        // the item the screen opened with instead of the emitted values.
        viewModel.ratingItems.observe(this@SendRatingActivity, Observer {
            val intent = Intent().apply {
                putExtra("ratingModel", it.copy(ratingCount = ratingItem.ratingCount, type = ratingItem.type))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun SendRatingLayoutBinding.bindRatingData(ratingItem: RatingItemModel) {
        closeButton.setOnClickListener {
            finish()
        }
        // A null type falls back to 0, and the code is turned into a MemberRole; setRatingLabels
        // does nothing when that yields null.
        setRatingLabels(MemberRole.fromValue(MemberRole.fromCode(ratingItem.type ?: 0)))
        commentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCharacterCount(s?.length ?: 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Fills in the counter before any typing, since afterTextChanged fires only on edits; with
        // an empty field it shows the full 500.
        updateCharacterCount(0)
        // Null parameters start the bars at 0, which validateRatings rejects until the user picks
        // a value.
        ratingOne.setRating(ratingItem.param1 ?: 0f)
        ratingTwo.setRating(ratingItem.param2 ?: 0f)
        ratingThree.setRating(ratingItem.param3 ?: 0f)
        ratingFour.setRating(ratingItem.param4 ?: 0f)
        ratingFive.setRating(ratingItem.param5 ?: 0f)
        submitButton.setOnClickListener {
            // When the item has no id, tapping submit does nothing, and no validation dialog
            // appears.
            ratingItem.id?.let { id ->
                if (validateRatings()) {
                    viewModel.submitReview(
                        itemId = id,
                        param1 = ratingOne.rating,
                        param2 = ratingTwo.rating,
                        param3 = ratingThree.rating,
                        param4 = ratingFour.rating,
                        param5 = ratingFive.rating,
                        comment = commentEdit.text.toString()
                    )
                }
            }
        }
    }

    private fun SendRatingLayoutBinding.setRatingLabels(role: MemberRole?) {
        // Without a role, the layout keeps its default texts.
        role ?: return
        titleText.text = CodeLists.getTypeTitle(this@SendRatingActivity, role)
        subtitleText.text = CodeLists.getPhysicTitle(this@SendRatingActivity, role)
        hintText.text = CodeLists.getCardiologyTitle(this@SendRatingActivity, role)
        dateText.text = CodeLists.getExperienceTitle(this@SendRatingActivity, role)
        authorText.text = CodeLists.getMentalTitle(this@SendRatingActivity, role)
    }

    // Shows how many of the 500 allowed review characters are left
    private fun SendRatingLayoutBinding.updateCharacterCount(length: Int) {
        // For example, after 120 typed characters "{count}" becomes 380.
        countText.text = getString(StringResourceIds.TEXT_RATE_CHARACTERS_COUNT_0).replace("{count}", (500 - length).toString())
    }
}
