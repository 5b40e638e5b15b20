/*
 * Shows one registration step where the user enters a child's birth date or a pregnancy's expected
 * date, either by typing or through a Material date picker. Date parsing, validation and
 * submission go to the injected TorteNiaDatePresenter, which reports back through the DateView
 * callbacks implemented here. onAttach takes the host as the RegistrationView step controller.
 * onCreate injects dependencies and seeds the presenter's date, child type and retry count from
 * saved state and arguments. onViewCreated attaches the fragment to the presenter before building
 * the UI, and onDestroyView detaches it.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.TorteNiaBirthdayBinding
import app.config.UserSettings
import app.deeplink.ShopFormatter
import app.deeplink.ViewUtils as SnackbarHelper
import app.deeplink.setActionBarTitle
import app.deeplink.toLowerGerman
import app.tracking.AnalyticsSection
import app.tracking.MenuItems
import app.tracking.PageCatalog
import agreement.TermsType
import ui.extensions.addValidation
import ui.extensions.bindProgressToLifecycle
import ui.extensions.hideKeyboard
import ui.extensions.onTextChanged
import ui.extensions.setHighlightedLinks
import ui.extensions.setProgressVisible
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.model.tortenia.ChildType.CHILD
import de.calrorix.meinbudni.model.tortenia.ChildType.PREGNANCY
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.ui.tortenia.registration.RegistrationView
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.service.terms.TermsActivity
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import javax.inject.Inject

/**
 * The presenter calls showDate, setDateOption, setCanContinue, showProgress and setEnabled to push
 * results back into the views of this screen.
 */
class TorteNiaBirthdayFragment : Fragment(), DateView {
  /**
   * All four injected fields are filled by appComponent.inject in onCreate, so they must not be
   * touched before that call.
   */
  @Inject lateinit var userSettings: UserSettings
  @Inject lateinit var presenter: TorteNiaDatePresenter
  @Inject lateinit var analytics: AnalyticsManager
  @Inject lateinit var clock: Clock
  /**
   * Assigned in onAttach from the host context.
   */
  private lateinit var stepController: RegistrationView
  private val tracker: ScreenTracker = PageViewTrackerImpl(this)
  private val binding: TorteNiaBirthdayBinding by viewBinding(TorteNiaBirthdayBinding::bind)

  /**
   * Existing members see the plain done label, while everyone else sees the finish-registration
   * label.
   */
  private fun setUpFinishButton() {
    binding.torteNiaBirthdayFinishRegisterBtn.apply {
      if (userSettings.isTorteNiaMember)
          setText(R.string.done)
      else
          setText(R.string.baby_club_birthday_finish_register_button)
      setOnClickListener(this@TorteNiaBirthdayFragment::onFinishClicked)
      bindProgressToLifecycle(this@TorteNiaBirthdayFragment)
    }
  }

  /**
   * submitChildren's outcome is not checked here, so both analytics calls run on every tap,
   * whether or not the submission later succeeds.
   */
  private fun onFinishClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    presenter.submitChildren()
    analytics.trackEvent(AnalyticsSection.BABY_CLUB_REGISTRATION)
    analytics.trackMetaData(MenuItems.torteniaSignupStep3Item)
  }

  /**
   * Both consent checkboxes are hidden for existing members and are only wired up for non-members.
   */
  private fun setUpCheckBoxes() {
    with(binding) {
      torteNiaBirthdayPrivacyCb.setUpOrHideIfTorteNiaMember(::setUpPrivacyCheckBox)
      torteNiaBirthdayTermsCb.setUpOrHideIfTorteNiaMember(::setUpTermsCheckBox)
    }
  }

  /**
   * Checking the box updates presenter.privacyAccepted, and the link part of the label opens the
   * privacy terms screen.
   */
  private fun setUpPrivacyCheckBox(checkbox: CheckBox) {
    checkbox.setOnCheckedChangeListener(::onPrivacyCheckedChanged)
    val checkBoxText = getString(R.string.term_privacy_accept)
    checkbox.setHighlightedLinks(checkBoxText, ::openPrivacyTerms, null, getString(R.string.term_privacy_accept_link))
  }

  /**
   * The checkbox state is mirrored into the presenter. The keyboard is then hidden from whichever
   * view holds focus in this fragment, so ticking the box closes a keyboard left open by the date
   * field. If the view is gone or nothing has focus, nothing is hidden.
   */
  private fun onPrivacyCheckedChanged(@Suppress("UNUSED_PARAMETER") cb: CompoundButton, isChecked: Boolean) {
    presenter.privacyAccepted = isChecked
    view?.findFocus()?.let {
      it.hideKeyboard()
    }
  }

  /**
   * The link callback ignores both the url and the text view, and it always opens the
   * BABY_CLUB_PRIVACY terms.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun openPrivacyTerms(url: String, textView: TextView) {
    startActivity(TermsActivity.createIntent(requireActivity(), TermsType.BABY_CLUB_PRIVACY, false))
  }

  /**
   * This mirrors setUpPrivacyCheckBox but feeds presenter.usageAccepted and opens the usage terms.
   */
  private fun setUpTermsCheckBox(checkbox: CheckBox) {
    checkbox.setOnCheckedChangeListener(::onTermsCheckedChanged)
    val checkBoxText = getString(R.string.term_usage_accept)
    checkbox.setHighlightedLinks(checkBoxText, ::openUsageTerms, null, getString(R.string.term_usage_accept_link))
  }

  private fun onTermsCheckedChanged(@Suppress("UNUSED_PARAMETER") cb: CompoundButton, isChecked: Boolean) {
    presenter.usageAccepted = isChecked
    view?.findFocus()?.let {
      it.hideKeyboard()
    }

  }

  /**
   * As with openPrivacyTerms, the arguments are ignored and the BABY_CLUB_USAGE terms are always
   * opened.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun openUsageTerms(url: String, textView: TextView) {
    startActivity(TermsActivity.createIntent(requireActivity(), TermsType.BABY_CLUB_USAGE, false))
  }


  /**
   * The same callback is registered both with the field's validation and with its text-change
   * listener.
   */
  private fun setUpDateInput(textInput: TextInputEditText, textLayout: TextInputLayout, onDateChanged: (String) -> Unit) {
    textInput.addValidation(textLayout, onDateChanged)
    textInput.onTextChanged(onDateChanged)
  }


  /**
   * Bounds are epoch milliseconds. For CHILD the range runs from presenter.minDate at local
   * midnight up to the current instant. For PREGNANCY it runs from the current instant with no
   * upper bound, so only the forward validator is added.
   */
  private fun setUpDatePicker() {
    val today = ZonedDateTime.now(clock).toInstant().toEpochMilli()
    // Born children: between the minimum date and now; pregnancies: from now on
    val (minLimit, maxLimit) = when (presenter.childType) {
      CHILD -> {
        presenter.minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() to today
      }
      PREGNANCY -> {
        today to null
      }
    }
    // CompositeDateValidator.allOf accepts a day only if every validator in the list accepts it.
    val validators = mutableListOf<DateValidator>(DateValidatorPointForward.from(minLimit))
    if (maxLimit != null) {
      validators.add(DateValidatorPointBackward.before(maxLimit))
    }
    val composedValidators = CompositeDateValidator.allOf(validators)
    val textInput = binding.torteNiaBirthdayEt
    val textLayout = binding.torteNiaBirthdayTil
    // Typed text reaches the presenter as a string through selectDateFromString. Dates picked in
    // the dialog reach it through onDatePicked.
    setUpDateInput(textInput, textLayout, presenter::selectDateFromString)
    binding.torteNiaBirthdayTil.setEndIconOnClickListener {
      showDatePicker(today, composedValidators, textInput, it)
    }
  }

  private fun showDatePicker(today: Long, composedValidators: DateValidator, textInput: TextInputEditText, it: View) {
    // A new picker is built on each end-icon tap. It opens on today and shows today's month
    // first, while earlier and later months stay reachable.
    val picker = MaterialDatePicker.Builder.datePicker()
      .setSelection(today)
      .setCalendarConstraints(
        CalendarConstraints.Builder()
          .setValidator(composedValidators)
          .setOpenAt(today)
          .build()

      )
      .build()
    // Only a confirmed selection is handled; dismissing the dialog leaves the field unchanged.
    picker.addOnPositiveButtonClickListener { millis -> onDatePicked(textInput, millis) }
    // The picker is added to the child fragment manager with no tag.
    picker.show(childFragmentManager, null)
  }

  /**
   * The picked millis are formatted into the text field, and the lambda hands the value to
   * presenter.selectDate.
   */
  private fun onDatePicked(textInput: TextInputEditText, millis: Long?) {
    textInput.setText(ShopFormatter.formatEpochMillis(millis!!) { presenter.selectDate(it) })
  }

  /**
   * The MR salutation selects the male headline, and any other salutation type or a missing
   * salutation selects the female one. Only born children show the notice, pluralised by
   * retryCount; for example, a count of 1 picks the singular form in German or English.
   */
  private fun updateHeadline() {
    when (presenter.childType) {
      CHILD -> {
        binding.torteNiaBirthdayTitleTv.text = getString(
          when (userSettings.salutation?.type) {
            SalutationType.MR -> R.string.baby_club_birthday_headline_male_born
            else -> R.string.baby_club_birthday_headline_female_born
          }
        ).toLowerGerman()
        binding.torteNiaBirthdayTil.hint = getString(R.string.baby_club_birthday_hint)
        binding.torteNiaBirthdayNoticeTv.apply {
          text = this.resources.getQuantityString(
            R.plurals.baby_club_birthday_max_age_notice,
            presenter.retryCount
          )
          visibility = View.VISIBLE
        }
      }
      PREGNANCY -> {
        binding.torteNiaBirthdayTitleTv.text = getString(
          when (userSettings.salutation?.type) {
            SalutationType.MR -> R.string.baby_club_birthday_headline_male_ongoing
            else -> R.string.baby_club_birthday_headline_female_ongoing
          }
        ).toLowerGerman()
        binding.torteNiaBirthdayTil.hint = getString(R.string.baby_club_birthday_expected_date_hint)
        binding.torteNiaBirthdayNoticeTv.visibility = View.GONE
      }
    }
  }

  /**
   * For members the setup block is skipped and the box is set to GONE. For non-members it is
   * configured and set to VISIBLE.
   */
  private fun CheckBox.setUpOrHideIfTorteNiaMember(setup: CheckBox.() -> Unit) {
    val isMember = userSettings.isTorteNiaMember
    if (!isMember) {
      setup()
    }
    visibility = if (isMember) View.GONE else View.VISIBLE
  }

  /**
   * Shows the given message as an error snackbar, falling back to general_error when the message
   * is null. The finish button is re-enabled even when the view is already gone.
   */
  override fun showDate(message: String?) {
    view?.let {
      SnackbarHelper.showSnackbar(it, message ?: getString(R.string.general_error), 0, SnackbarHelper.SnackbarType.ERROR).show()
    }
    binding.torteNiaBirthdayFinishRegisterBtn.isEnabled = true
  }


  /**
   * Each state maps to one error on the date field. A valid date clears the error, TodayDateOption
   * shows the age error, InvalidTypeDate shows a message that depends on its own childType, and
   * NoDateOption shows the format error.
   */
  override fun setDateOption(result: RegistrationDateState) {
    binding.torteNiaBirthdayTil.apply {
      when (result) {
        is ValidDateState -> {
          isErrorEnabled = false
        }
        is TodayDateOption -> {
          error = getString(R.string.baby_club_birthday_error_age)
          isErrorEnabled = true
        }
        is InvalidTypeDate -> {
          error = when (result.childType) {
            CHILD -> getString(R.string.baby_club_birthday_error_date_type_born)
            PREGNANCY -> getString(R.string.baby_club_birthday_error_date_type_pregnant)
          }
          isErrorEnabled = true
        }
        is NoDateOption -> {
          error = getString(R.string.validation_birthday_format)
          isErrorEnabled = true
        }
      }
    }
  }

  override fun setCanContinue(canContinue: Boolean) {
    stepController.setLoading(canContinue)
  }

  /**
   * The progress indicator is toggled on the finish button itself.
   */
  override fun showProgress(show: Boolean) {
    binding.torteNiaBirthdayFinishRegisterBtn.apply {
      setProgressVisible(show)
    }
  }

  override fun setEnabled(enabled: Boolean) {
    binding.torteNiaBirthdayFinishRegisterBtn.isEnabled = enabled
  }

  /**
   * The host must implement RegistrationView; otherwise the cast failure is rethrown with a
   * descriptive message.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    try {
      stepController = context as RegistrationView
    } catch (e: ClassCastException) {
      throw ClassCastException("$activity must implement BelreniaRegistrationStepController")
    }
  }

  /**
   * Injection must come first, because the next lines already use the presenter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BelreniaApplication.appComponent.inject(this)
    savedInstanceState?.let {
      presenter.selectDate(it.getSerializable(BUNDLE_KEY_BIRTHDAY) as LocalDate)
    }
    // The child type is stored as an ordinal. A missing value defaults to -1, and getOrNull turns
    // -1 or any out-of-range value into null, which leaves presenter.childType unchanged.
    // retryCount defaults to 1.
    arguments?.let {
      ChildType.values().getOrNull(it.getInt(ARG_BIRTHDATE_TYPE, -1))?.let { type ->
        presenter.childType = type
      }
      presenter.retryCount = it.getInt(ARG_CHILD_COUNT, 1)
    }
    // The page view is tracked on every onCreate, including recreation after a configuration
    // change.
    tracker.track(PageCatalog.torteNiaSignup3)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_baby_club_birthday, container, false)
  }

  /**
   * The presenter is detached before super tears down the view, so presenter callbacks stop
   * reaching this fragment's views first.
   */
  override fun onDestroyView() {
    presenter.detachView()
    super.onDestroyView()
  }

  /**
   * This writes the presenter's current date under the key that onCreate reads back.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putSerializable(BUNDLE_KEY_BIRTHDAY, presenter.selectedDate)
    super.onSaveInstanceState(outState)
  }

  /**
   * The presenter is attached before setup, because the setup steps read presenter.childType and
   * minDate and wire callbacks into the presenter. The title call needs an AppCompatActivity host.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attachView(this)
    (activity as AppCompatActivity).setActionBarTitle(R.string.baby_club_birthday_title)
    setUpFinishButton()
    updateHeadline()
    setUpDatePicker()
    setUpCheckBoxes()
  }

  companion object {
    private const val BUNDLE_KEY_BIRTHDAY = "de.calrorix.meinbudni.KEY_BIRTHDAY"
    private const val ARG_BIRTHDATE_TYPE = "de.calrorix.meinbudni.ARG_CHILD_TYPE"
    private const val ARG_CHILD_COUNT = "de.calrorix.meinbudni.ARG_CHILD_COUNT"

    /**
     * childType travels as its ordinal, so reordering the ChildType constants would change which
     * type an index stored by an earlier instance maps to.
     */
    fun newInstance(childCount: Int, childType: ChildType): TorteNiaBirthdayFragment {
      return TorteNiaBirthdayFragment().apply {
        arguments = bundleOf(
          ARG_CHILD_COUNT to childCount,
          ARG_BIRTHDATE_TYPE to childType.ordinal
        )
      }
    }
  }
}
