/*
 * First step of the registration flow, where the user says whether the child is expected or
 * already born. The subline and the tracking item both use a parent wording chosen from the stored
 * salutation in UserSettings, which is injected in onCreate before onViewCreated reads it. Each
 * card reports its ChildType to the host through RegistrationView.showChildType, and the host
 * moves on to the count selection step.
 */
package de.calrorix.meinbudni.ui.tortenia.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.deeplink.BrandText
import app.deeplink.setActionBarTitle
import app.tracking.MenuItems
import app.tracking.PageCatalog
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.TorteNiaBirthDetailsBinding as FragmentTorteNiaBirthDetailsBinding
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject

class TorteNiaBirthDetailsFragment : Fragment() {

    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Assigned in onAttach from the host context; used only by the click listeners.
     */
    private lateinit var stepController: RegistrationView
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    private val binding by viewBinding(FragmentTorteNiaBirthDetailsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails for a host that does not implement RegistrationView, and the exception is
        // rethrown with a message that includes the activity's string form.
        try {
            stepController = context as RegistrationView
        } catch (exception: ClassCastException) {
            throw ClassCastException("$activity must implement PasswordResetStepController")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // userSettings and analytics are null-free only after this call, and onViewCreated depends
        // on both.
        BelreniaApplication.appComponent.inject(this)
        screenTracker.track(PageCatalog.torteNiaSignup1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_baby_club_birth_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setActionBarTitle(R.string.baby_club_register_title)
        binding.torteNiaBirthDetailsHeadlineTv.text = BrandText.normalizeBrandName(getString(R.string.baby_club_birth_details_headline))
        // Only a salutation of type MR selects the male wording; any other type, or a missing
        // salutation through the safe call, falls back to the female wording.
        val parent = if (userSettings.salutationItem()?.type == SalutationType.MR) R.string.baby_club_birth_details_parent_male else R.string.baby_club_birth_details_parent_female

        // The chosen parent word is passed as the format argument of the child-status string, and
        // the result is then passed through BrandText.toLowerGerman.
        binding.torteNiaBirthDetailsSublineTv.text = BrandText.toLowerGerman(getString(R.string.baby_club_birth_details_child_status, getString(parent)))
        binding.torteNiaBirthDetailsOngoingTv.text = getString(R.string.baby_club_birth_details_child_status_ongoing)
        binding.torteNiaBirthDetailsBornTv.text = getString(R.string.baby_club_birth_details_child_status_born)

        // Built once and shared by both listeners, so both choices send identical metadata; only
        // the parent word varies.
        val clickTrackingMetaData = MenuItems.createTorteniaSignupStep1Item(getString(parent))

        binding.torteNiaBirthDetailsOngoingCv.setOnClickListener({
            // The "ongoing" card maps to PREGNANCY, which later selects the ongoing subline in
            // CountSelectionFragment.
            stepController.showChildType(ChildType.PREGNANCY)
            analytics.trackMetaData(clickTrackingMetaData)
        })
        binding.torteNiaBirthDetailsBornCv.setOnClickListener({
            // The "born" card maps to CHILD.
            stepController.showChildType(ChildType.CHILD)
            analytics.trackMetaData(clickTrackingMetaData)
        })
    }

    companion object {
        /**
         * Takes no arguments; every input comes from UserSettings.
         */
        fun newInstance() = TorteNiaBirthDetailsFragment()
    }

}
