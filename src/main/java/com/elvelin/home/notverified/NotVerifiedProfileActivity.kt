/*
 * Shows a dialog-style screen whose title, header and body text come from intent extras, with a
 * close button that finishes it. onCreate reads the verified flag before bindViews runs, because
 * bindViews uses it to choose between plain body text and a body where the configured e-mail
 * address becomes a link. Tapping that link opens a mail app with the address as recipient.
 */
package com.elvelin.home.notverified

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.DialogInfoBinding as NoVerifiedProfileLayoutBinding
import app.resources.StringResourceIds

class NotVerifiedProfileActivity : AppCompatActivity() {

    /**
     * Null when the launching intent has no extras at all, so only an explicit true selects the
     * plain-text path.
     */
    private var userVerified: Boolean? = null

    private fun bindViews(binding: NoVerifiedProfileLayoutBinding) {
        binding.closeButton.setOnClickListener { finish() }
        // A missing extra or key shows empty text rather than failing.
        binding.tvTitle.text = intent.extras?.getString("titleKey") ?: ""
        binding.tvHeader.text = intent.extras?.getString("headerKey") ?: ""

        val body = intent.extras?.getString("bodyKey") ?: ""
        // Comparing with true sends both false and null to the link branch.
        if (userVerified == true) {
            binding.tvMessage.text = body
        } else {
            // Makes the e-mail address inside the message clickable
            val spannable = SpannableString(body)
            val email = getString(StringResourceIds.TEXT_RESTRICTED_RATING_EMAIL)

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // ACTION_SENDTO with a mailto: URI lets only mail apps handle it and fills in
                    // the recipient.
                    val sendIntent = Intent(Intent.ACTION_SENDTO)
                    sendIntent.data = Uri.parse("mailto:$email")
                    startActivity(sendIntent)
                }
            }
            val startIndexOfLink = body.indexOf(email)
            spannable.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + email.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvMessage.text = spannable
            // Without LinkMovementMethod the ClickableSpan gets no touch events, and the
            // transparent highlight hides the pressed-state background.
            binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.tvMessage.highlightColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NoVerifiedProfileLayoutBinding = NoVerifiedProfileLayoutBinding.inflate(layoutInflater)
        // Read before bindViews because its branch depends on this field.
        userVerified = intent.extras?.getBoolean("userVerifiedKey")
        setContentView(binding.root)
        bindViews(binding)
    }

    companion object {
    }
}
