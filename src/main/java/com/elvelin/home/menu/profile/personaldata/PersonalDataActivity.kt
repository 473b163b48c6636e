/*
 * Edits the user's personal data in a form bound to ProfileViewModel. The first non-null profile
 * from profileLiveData fills the eight inputs, most of them from the JSON in profileData, and
 * later emissions never overwrite what the user typed. Saving reads the inputs back, keeps the
 * stored laterality, city, country and description, and passes the result to bindPersonalData. A
 * SUCCESS status then sets RESULT_OK with hasDataChanged.
 */
package com.elvelin.home.menu.profile.personaldata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.codes.MemberRole
import app.databinding.FormBinding
import app.databinding.FormBindingImpl
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.resources.LayoutRes
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.PersonalData
import com.google.gson.Gson
import model.local.LocalPersonalData
import model.local.LocalPersonalSportData
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Resource
import viewmodel.profile.ProfileViewModel

/**
 * The own personal data: name, last name, alias, birth date, height, weight, FIFA number and the
 * contact line, loaded from the stored profile and saved through the view model.
 */
class PersonalDataActivity : BaseActivity() {

    private val viewModel: ProfileViewModel by viewModel()
    private lateinit var binding: FormBinding
    /**
     * Null until the first profile arrives. It limits show to a single call and makes save do
     * nothing before then.
     */
    private var profile: ProfileUser? = null

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and the binding is built directly over that
        // view, which then becomes the content.
        binding = FormBindingImpl(null, layoutInflater.inflate(LayoutRes.activity_personal_data_complete, null))
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        // The lifecycle owner is needed so that LiveData used in the layout's bindings updates the
        // views.
        binding.lifecycleOwner = this
        viewModel.profileLiveData.observe(this) { if (profile == null && it != null) show(it) }
        viewModel.requestStatusLiveData.observe(this) {
            // Tells ProfileActivity (HAS_DATA_CHANGED_RESULT) that the profile changed.
            if (it == Resource.Status.SUCCESS) setResult(Activity.RESULT_OK, Intent().putExtra("hasDataChanged", true))
        }
        binding.closeButton.setOnClickListener { finish() }
        binding.primaryButton.setOnClickListener { save() }
    }

    /**
     * The stored type code is mapped to a role, and only AGENT takes the description branch below.
     */
    private fun isAgent(profile: ProfileUser) = MemberRole.fromValue(MemberRole.fromCode(profile.type)) == MemberRole.AGENT

    private fun show(profile: ProfileUser) {
        this.profile = profile
        // Gson returns null for null or empty JSON, so every value below falls back to null and
        // the matching input is left empty.
        val sportData = Gson().fromJson(profile.profileData, LocalPersonalSportData::class.java)
        val personal = sportData?.personalData
        binding.firstInput.setText(personal?.name)
        binding.secondInput.setText(personal?.lastName)
        binding.thirdInput.setText(personal?.alias)
        binding.fourthInput.setText(personal?.dateOfBirth)
        binding.fifthInput.setText(personal?.height?.toString())
        binding.sixthInput.setText(personal?.weight?.toString())
        binding.seventhInput.setText(sportData?.fifaNumer)
        // The view model sends the contact line as an agent's description, else as additional information.
        binding.eighthInput.setText(if (isAgent(profile)) profile.description else profile.additionalInformation)
    }

    private fun save() {
        val profile = profile ?: return
        // Laterality has no input on the form, so it is read again from the stored JSON to keep
        // its saved value.
        val laterality = Gson().fromJson(profile.profileData, LocalPersonalSportData::class.java)?.personalData?.laterality
        // Height and weight that do not parse, including empty fields, are sent as null; for
        // example, "1,80" gives null while "1.80" gives 1.8.
        val personal = PersonalData(binding.firstInput.text.toString(), binding.secondInput.text.toString(),
            binding.thirdInput.text.toString(), binding.fourthInput.text.toString(),
            binding.fifthInput.text.toString().toDoubleOrNull(), binding.sixthInput.text.toString().toDoubleOrNull(), laterality)
        // City, country and description are taken unchanged from the loaded profile, so only the
        // values typed into the form change.
        viewModel.bindPersonalData(LocalPersonalData(personal, binding.seventhInput.text.toString(), profile.description,
            profile.city, profile.country, binding.eighthInput.text.toString()))
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, PersonalDataActivity::class.java)
    }
}
