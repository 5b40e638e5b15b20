/*
 * Shows the customer card benefits page: a collapsing header with brand-normalized texts, a list
 * of benefit bullet points, and a registration prompt for users who are not logged in.
 * Dependencies are injected in onCreate, before onViewCreated reads them to decide which list
 * sections and which register layout to show. The list adapter reports the club teaser's button
 * through a tab listener that opens the club activity, and the register button leaves this screen
 * for onboarding.
 */
package de.calrorix.meinbudni.ui.service

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.main.adapters.TorteNiaAdapter
import app.analytics.AnalyticsManager
import ui.extensions.syncToolbarHeight
import app.config.UserSettings
import app.binding.AdvantagesBinding
import app.deeplink.ViewUtils.getStatusBarHeight
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.FullscreenAppBarListener
import app.ui.widgets.TeaserGridItemDecoration

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.common.BulletPointObnetia
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.LocalTorteNiaObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.main.TabListener
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.util.delegates.NavigationHelper

import javax.inject.Inject

class ServiceDetailFragment : Fragment() {
    /**
     * Set by the injection call in onCreate; reading it earlier throws because it is lateinit.
     */
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var nexloyRepository: CustomerRepository
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Built on first use, so the listener getter, which makes a new object on each read, runs only
     * once for this adapter.
     */
    private val adapter: TorteNiaAdapter by lazy { TorteNiaAdapter(advantagesListener) }
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    private val binding: AdvantagesBinding by viewBinding(AdvantagesBinding::bind)

    companion object {
        fun newInstance(): ServiceDetailFragment {
            return ServiceDetailFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated, because populateItems and
        // updateRegisterSection read the injected settings and repository.
        BelreniaApplication.appComponent.inject(this)

        screenTracker.track(PageCatalog.cardBenefits)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advantages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            appBar.addOnOffsetChangedListener(FullscreenAppBarListener(requireActivity(), getStatusBarHeight(context), false))

            toolbar.setupBackToolbarWith(activity as AppCompatActivity)

            collapsingToolbar.syncToolbarHeight(iv)

            headlineTv.text = getString(R.string.advantages_headline).normalizeBrandName()
            titleTv.text = getString(R.string.advantages_title).normalizeBrandName()
            descriptionTitleTv.text = getString(R.string.advantages_description_title).normalizeBrandName()
        }

        binding.rv.run {
            addItemDecoration(TeaserGridItemDecoration(resources, R.dimen.advantages_list_margin_vertical))
            // Qualified with the fragment because inside run a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ServiceDetailFragment.adapter
        }

        populateItems()

        updateRegisterSection()
    }

    private fun updateRegisterSection() {
        // Base bottom padding for the list in both branches; the logged-out branch adds the
        // container's measured height on top.
        val padding = resources.getDimensionPixelOffset(R.dimen.advantages_list_margin_vertical)

        // Logged-in users get no register prompt, so the list only needs the base margin below its
        // last item.
        if (nexloyRepository.isLoggedIn) {
            binding.registerContainerCv.visibility = View.GONE
            binding.rv.run {
                setPadding(paddingLeft, paddingTop, paddingRight, padding)
            }
        } else {
            binding.registerHeadlineTv.text = getString(R.string.advantages_register_headline).normalizeBrandName()
            binding.registerContainerCv.visibility = View.VISIBLE
            binding.registerBtn.setOnClickListener { onRegisterClicked(it) }

            // keeps the list clear of the register container overlaying its bottom
            val updatePadding = { v: View ->
                binding.rv.run {
                    setPadding(paddingLeft, paddingTop, paddingRight, padding + v.measuredHeight)
                }
            }
            with(binding.container) {
                // The container's height is only valid after a layout pass; when none has happened
                // or one is pending, the padding waits for the next layout instead of reading a
                // stale or zero height. E.g. a base of 16px and a 200px container give 216px
                // bottom padding.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            l: Int,
                            t: Int,
                            r: Int,
                            b: Int,
                            oldL: Int,
                            oldTop: Int,
                            oldR: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it one-shot, so later layouts,
                            // including one the padding change may cause, do not adjust the
                            // padding again.
                            view.removeOnLayoutChangeListener(this)
                            updatePadding(view)
                        }
                    })
                } else {
                    updatePadding(this)
                }
            }
        }
    }

    private fun populateItems() {
        val items = mutableListOf<Any>()

        items.add(GroupTitleObnetia(titleResId = R.string.advantages_items_headline))
        // One bullet per string array entry, in array order.
        resources.getStringArray(R.array.advantages_items).forEach { items.add(BulletPointObnetia(it)) }

        // The club section is offered only to non-members: with three bullets a non-member gets
        // six items, a member four.
        if (!userSettings.isTorteNiaMember) {
            items.add(GroupTitleObnetia(titleResId = R.string.advantages_baby_club_headline))
            items.add(
                LocalTorteNiaObnetia(
                    R.string.advantages_baby_club_subline,
                    R.string.advantages_baby_club_text,
                    R.string.advantages_baby_club_button
                )
            )
        }

        adapter.setItems(items)
    }

    private val advantagesListener
        get() = object : TabListener {
            override fun onTabReset() {
                startActivity(Intent(requireContext(), TorteNiaActivity::class.java))
                analytics.trackMetaData(MenuItems.torteniaBenefitsItem)
            }

            override fun onTabUnselected(position: Int) {}

            override fun onTabSelected(position: Int) {}
        }

    private fun onRegisterClicked(it: View) {
        // The bundle asks onboarding for the new user registration step.
        val intent = Bundle().apply { putSerializable("de.calrorix.meinbudni.ONBOARDING_TYPE", OnBoardingStep.REGISTER_NEW_USER) }
        NavigationHelper.navigateTo(activity, Navigation(intent, Navigation.NavigationType.ONBOARDING))
        // The hosting activity is finished after navigating, so going back from onboarding does
        // not return to this page.
        activity?.finish()
    }
}
