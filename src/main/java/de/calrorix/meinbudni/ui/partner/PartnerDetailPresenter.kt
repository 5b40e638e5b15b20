/*
 * Builds the item list for the partner detail screen and pushes it to the attached
 * PartnerDetailView. showPartner shows any partner and branch passed in at once, then zips the
 * partner fetch from loadPartner with a second partner-list fetch. combineResponses merges both
 * responses into a new list, picking a default branch if none was passed, and onTeasablesLoaded or
 * onLoadError replaces what is shown. The teasables and selectedBranch fields carry state between
 * these steps, and detachView cancels pending loads.
 */
package de.calrorix.meinbudni.ui.partner

import android.content.res.Resources
import schedulers.IoScheduler
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import app.config.ServiceUrls
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.HtmlDescriptionObnetia
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.model.common.PartnerClusterModuleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.partner.PartnerBranchAddress
import de.calrorix.meinbudni.model.partner.PartnerDetail
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import app.deeplink.DeepLinkRouter
import logging.Logger
import mainthread.MainScheduler
import retrofit2.Response
import rx.Observable
import rx.functions.Func2
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import javax.inject.Inject

class PartnerDetailPresenter @Inject constructor(private val belreniaRepository: BelreniaRepository, private val configSettings: ServiceUrls, private val resources: Resources) : MvpBasePresenter<PartnerDetailView>() {
  /**
   * Last item list handed to the view; replaceProgress and the load callbacks rebuild it from
   * here.
   */
  private var teasables: List<Obnetia> = emptyList()
  /**
   * Branch whose address and contact items are shown; set by showPartner and, when still null,
   * picked in combineResponses.
   */
  private var selectedBranch: PartnerBranch? = null
  private val subscriptions = CompositeSubscription()

  override fun detachView(retainInstance: Boolean) {
    // clear unsubscribes pending loads yet keeps the composite reusable for later showPartner
    // calls.
    subscriptions.clear()
    super.detachView(retainInstance)
  }

  fun showPartner(partnerIdentifier: PartnerArguments, partner: Partner?, branch: PartnerBranch?, withDetail: Boolean = true) {
    selectedBranch = branch

    // With withDetail false or no partner given, the previous teasables are kept and only the
    // progress item changes.
    if (withDetail && partner != null) {
      teasables = mutableListOf<Obnetia>().apply {
        addAddress(this, partner, branch)
        branch?.let {
          addBranchInformation(this, it)
        }
        partner.short?.takeIf(String::isNotEmpty)?.let { addDescription(this, it, partner.company) }
      }
    }
    // Earlier progress or error items are dropped and a non-error one is appended, so the list
    // shows loading while the fetches run.
    teasables = replaceProgress(teasables, LoadingErrorProgress(false))
    view?.showProducts(teasables)

    val partnerDetailObservable = loadPartner(partnerIdentifier)
    val randomPartnersObservable = belreniaRepository.fetchNearbyShops(false)
    val zipFunction = combineResponses(partner?.logo)
    // zip emits only once both fetches have produced a response; an error in either, such as
    // PartnerNotFoundException, goes to onLoadError instead.
    Observable.zip(partnerDetailObservable, randomPartnersObservable, zipFunction)
        .subscribeOn(IoScheduler.io())
        .observeOn(MainScheduler.mainThread())
        .subscribeBy(onNext = ::onTeasablesLoaded, onError = ::onLoadError)
        .addTo(subscriptions)
  }

  private fun loadPartner(partnerIdentifier: PartnerArguments): Observable<Response<Partner>> {

    val id = if (partnerIdentifier.id != null) {
      Observable.just(partnerIdentifier.id)
    }
    else {
      val partnerName = partnerIdentifier.name
      // An unsuccessful response, or no partner whose navigationPath matches the name via
      // DeepLinkRouter.matchesLastPathSegment, throws and so fails the observable.
      belreniaRepository.fetchPickupSlots()
          .map { partnersResponse: Response<List<Partner>> ->
            val partner = partnersResponse.takeIf { it.isSuccessful }?.body()
                ?.find { partner -> DeepLinkRouter.matchesLastPathSegment(partner.navigationPath, partnerName) }
                ?: throw PartnerNotFoundException("Partner $partnerName not found")
            partner.id
          }
    }
    // The partner detail is shown on the main thread as soon as it arrives, ahead of the zip, and
    // work then moves back to the io scheduler.
    return id.flatMap { id -> belreniaRepository.fetchDeal(id) }
        .observeOn(MainScheduler.mainThread())
        .doOnNext { response: Response<Partner> ->
          if (response.isSuccessful) {
            response.body()?.let {
              view?.showPartnerDetail(it)
            }
          }
        }
        .observeOn(IoScheduler.io())
  }

  /**
   * Called by zip with both responses; it builds a fresh list, so items shown earlier by
   * showPartner are not carried over.
   */
  private fun combineResponses(logoUrl: String?) = Func2 { partnerResponse: Response<Partner>, randomPartnerResponse: Response<List<Partner>> ->

    val teasables = mutableListOf<Obnetia>()
    // Only a successful response with a body builds partner items; a null or empty branch list
    // falls through the elvis to a plain address item.
    partnerResponse.takeIf { it.isSuccessful }?.body()?.let { partner ->
      partner.branches?.takeIf { it.isNotEmpty() }?.let { branches ->
        // pick a branch with information to show by default
        if (selectedBranch == null) {
          // Example: branches A with nothing set, B with only a phone and C with a website select
          // B; if none qualifies it stays null.
          selectedBranch = branches.firstOrNull { it.information.isNullOrEmpty().not() || it.phone.isNullOrEmpty().not() || it.website.isNullOrEmpty().not() }
        }

        // address of partners (branch)
        addAddress(teasables, partner, selectedBranch)
        // additional information of selected branch (optional)
        selectedBranch?.let {
          addBranchInformation(teasables, it)
        }

        // further branches
        val partnerBranches = branches.filter { selectedBranch == null || selectedBranch!!.id != it.id }
        if (partnerBranches.isNotEmpty()) {
          teasables.add(GroupTitleSmallObnetia(titleResId = R.string.partner_detail_partner_branches_title))
          teasables.addAll(partnerBranches.map { PartnerBranchAddress(it, logoUrl ?: partner.logo) })
        }
      } ?: addAddress(teasables, partner, selectedBranch)

      // partner description (optional)
      partner.short?.takeIf(String::isNotEmpty)?.let { addDescription(teasables, it, partner.company) }
    } ?: run {
      // An error item is added only when no branch was preselected either, leaving nothing else to
      // show for the partner.
      if (selectedBranch == null) {
        // partner could not be fetched and no branch is selected
        teasables.add(LoadingErrorProgress(showError = true))
        Logger.logMessage("Partner Detail could not be loaded")
      }
    }

    // random partners
    randomPartnerResponse.takeIf { it.isSuccessful }?.body()?.let { randomPartners ->
      addMorePartners(teasables, randomPartners)
    }
    teasables
  }

  private fun onTeasablesLoaded(teasables: List<Obnetia>) {
    // Replaces the whole list, including the progress item from showPartner, since
    // combineResponses adds none on success.
    this.teasables = teasables
    view?.showProducts(this.teasables)
  }

  private fun onLoadError(throwable: Throwable) {
    teasables = replaceProgress(teasables, LoadingErrorProgress(showError = true))
    view?.showProducts(teasables)
    Logger.logError(throwable)
  }

  /**
   * Example: [PartnerDetail, progress(false)] becomes [PartnerDetail, progress(true)]; every
   * earlier progress item is removed and the new one goes last.
   */
  private fun replaceProgress(list: List<Obnetia>, progress: LoadingErrorProgress): List<Obnetia> {
    return mutableListOf<Obnetia>().apply {
      addAll(list.filterNot { it is LoadingErrorProgress })
      add(progress)
    }
  }

  private fun addBranchInformation(teasables: MutableList<Obnetia>, branch: PartnerBranch) {
    branch.information?.takeIf(String::isNotEmpty)?.let { information ->
      teasables.add(GroupTitleSmallObnetia(titleResId = R.string.partner_detail_branch_information_title))
      teasables.add(Text(information))
    }
    teasables.addAll(buildBranchContactTeasables(branch))
  }

  private fun addDescription(teasables: MutableList<Obnetia>, description: String, companyName: String?) {
    companyName?.let {
      // The title is the formatted string with the company name, lowercased by German locale
      // rules; without a company only the description is added.
      teasables.add(GroupTitleSmallObnetia(resources.getString(R.string.partner_detail_description_title, it).lowercase(Locale.GERMANY)))
    }
    teasables.add(HtmlDescriptionObnetia(description))
  }

  private fun addAddress(teasables: MutableList<Obnetia>, partner: Partner, branch: PartnerBranch?) {
    // The address headline appears only when the partner has at least one branch.
    if (partner.branches.isNullOrEmpty().not()) {
      teasables.add(GroupTitleSmallObnetia(titleResId = R.string.partner_detail_teaser_address_headline))
    }
    teasables.add(PartnerDetail(partner, branch))
  }

  private fun addMorePartners(teasables: MutableList<Obnetia>, randomPartners: List<Partner>) {
    teasables.add(GroupTitleSmallObnetia(titleResId = R.string.partner_detail_more_partners_title))
    teasables.add(PartnerClusterModuleObnetia(randomPartners))
    teasables.add(MoreButtonObnetia(Navigation(nameResId = R.string.partner_cluster_module_button, url = configSettings.partnersUrl, type = NavigationType.PARTNER_LIST_PAGE)))
  }

  private fun buildBranchContactTeasables(branch: PartnerBranch): List<Obnetia> {
    return mutableListOf<Obnetia>().apply {
      branch.website?.takeIf(String::isNotEmpty)?.let {
        add(MoreButtonObnetia(Navigation(nameResId = R.string.partner_detail_branch_navigation_link, url = it, type = NavigationType.INTERNAL_WEB_LINK)))
      }
      branch.phone?.takeIf(String::isNotEmpty)?.let {
        add(MoreButtonObnetia(Navigation(nameResId = R.string.partner_detail_branch_navigation_phone, url = it, type = NavigationType.PHONE)))
      }
      branch.email?.takeIf(String::isNotEmpty)?.let {
        add(MoreButtonObnetia(Navigation(nameResId = R.string.partner_detail_branch_navigation_email, url = it, type = NavigationType.MAIL)))
      }
      // The contact title is inserted at the front only when a button exists, e.g. phone only
      // gives [contact title, phone button].
      if (isNotEmpty()) {
        add(0, GroupTitleSmallObnetia(titleResId = R.string.partner_detail_branch_contact_title))
      }
    }
  }

  private class PartnerNotFoundException(message: String) : IllegalArgumentException(message)
}
