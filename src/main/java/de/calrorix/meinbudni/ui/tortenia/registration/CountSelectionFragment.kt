/*
 * Second step of the registration flow, where the user picks between one child and twins. The host
 * activity is captured as RegistrationView in onAttach, and dependencies are injected in onCreate,
 * before onViewCreated wires the two cards. The child type comes in as an ordinal in the arguments
 * and is decoded lazily into childType, which also picks the subline text. A tap on either card
 * forwards the count (1 or 2) and the decoded type to RegistrationView.setChildType, then sends
 * the step-2 tracking item.
 */
package de.calrorix.meinbudni.ui.tortenia.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.deeplink.BrandText
import app.deeplink.setActionBarTitle
import app.tracking.MenuItems
import app.tracking.PageCatalog
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.TorteNiaCountSelectionBinding as FragmentTorteNiaCountSelectionBinding
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject

class CountSelectionFragment : Fragment() {

    @Inject
    lateinit var analytics: AnalyticsManager
    /**
     * Assigned in onAttach; lateinit, so any access before the fragment is attached throws.
     */
    private lateinit var stepController: RegistrationView
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    private val binding by viewBinding(FragmentTorteNiaCountSelectionBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement RegistrationView fails here, and the exception is
        // rethrown with a message that includes the activity's string form.
        try {
            stepController = context as RegistrationView
        } catch (exception: ClassCastException) {
            throw ClassCastException("$activity must implement BelreniaRegistrationStepController")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated, because the click listeners use analytics.
        BelreniaApplication.appComponent.inject(this)
        // Runs on every onCreate, so the page view is recorded again when the fragment is
        // recreated.
        screenTracker.track(PageCatalog.torteNiaSignup2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_baby_club_count_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setActionBarTitle(R.string.baby_club_register_title)
        binding.torteNiaCountSelectionHeadlineTv.text = BrandText.normalizeBrandName(getString(R.string.baby_club_birth_details_headline))
        // PREGNANCY selects the "ongoing" subline; CHILD and a null type (missing or unknown
        // argument) both select the "born" subline.
        binding.torteNiaCountSelectionSublineTv.text = BrandText.toLowerGerman(getString(if(childType == ChildType.PREGNANCY) R.string.baby_club_count_selection_subline_ongoing else R.string.baby_club_count_selection_subline_born))
        binding.torteNiaCountSelectionSingleCv.setOnClickListener({
            // A null childType skips navigation, but the tracking call below still runs, so the
            // tap is recorded without leaving the screen.
            childType?.let { stepController.setChildType(1, it) }
                analytics.trackMetaData(MenuItems.torteniaSignupStep2Item)
        })
        binding.torteNiaCountSelectionTwinsCv.setOnClickListener({
            // Same as the single-child card, but with a count of 2.
            childType?.let { stepController.setChildType(2, it) }
            analytics.trackMetaData(MenuItems.torteniaSignupStep2Item)
        })
    }

    // The child type is passed as its ordinal; an unknown ordinal yields null
    private val childType: ChildType? by lazy {
        // A missing key yields the default -1, which is outside array.indices, so the result is
        // null; null arguments also give null through the safe call. For example, ordinal 1 maps
        // to ChildType.values()[1].
        arguments?.getInt(ARG_CHILD_TYPE, -1)?.let {
            val array = ChildType.values()
            if (it in array.indices) {
                array[it]
            } else {
                null
            }
        }
    }

    companion object {
        private const val ARG_CHILD_TYPE = "de.calrorix.meinbudni.ARG_CHILD_TYPE"

        fun newInstance(childType: ChildType) = CountSelectionFragment().apply {
            // Stores the ordinal, which decodes correctly only while childType reads it against
            // the same ChildType.values() order.
            arguments = bundleOf(ARG_CHILD_TYPE to childType.ordinal)
        }
    }

}
