/*
 * Builds a RecyclerView adapter delegate that shows the onboarding intro card for header items,
 * with the same toolbar, stub and click wiring as the coupon card. The DSL runs bindDelegate once
 * for each view holder, which connects back, skip and next to the caller's listeners. bindCard
 * then runs on every bind and fills the image, headline and description according to the item's
 * step type.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.ItemIntroActionsBinding
import app.binding.ItemIntroBinding
import app.wizard.StepAction
import app.wizard.ObnetiaItem
import de.calrorix.meinbudni.R

/**
 * Adapter delegate for the onboarding header card, bound to ObnetiaItem.HeaderItem only.
 */
object IntroCardDelegates {

  fun createDelegate(
    goToPrevStepListener: () -> Unit,
    goToNextStepListener: () -> Unit,
    skipStepsListener: () -> Unit,
  ) = adapterDelegateViewBinding(
      ::inflateBinding,
      { item, _, _ -> item is ObnetiaItem.HeaderItem },
      IntroInflaterProvider
  ) { (bindDelegate(skipStepsListener, goToPrevStepListener, goToNextStepListener))(this) }

  /**
   * attachToRoot is false because the RecyclerView adds the item view to the parent itself.
   */
  private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemIntroBinding.inflate(layoutInflater, root, false)

  /**
   * The inflate listener must be set before inflate(), so that the lateinit stubBinding is
   * assigned by the time the next button is wired; reversing that order makes reading stubBinding
   * throw. setLayoutResource must also come before inflate().
   */
  private fun bindDelegate(
    skipStepsListener: () -> Unit,
    goToPrevStepListener: () -> Unit,
    goToNextStepListener: () -> Unit,
  ): (AdapterDelegateViewBindingViewHolder<Any, *>) -> Unit = { holder ->
    val binding = holder.binding as ItemIntroBinding
    val toolbar = binding.toolbar
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_azur)
    toolbar.inflateMenu(R.menu.intro_menu)
    toolbar.setOnMenuItemClickListener { onSkipClicked(skipStepsListener, it) }
    toolbar.setNavigationOnClickListener { onBackClicked(goToPrevStepListener, it) }
    lateinit var stubBinding: ItemIntroActionsBinding
    val viewStub = binding.viewStub
    viewStub.setOnInflateListener { _, stub ->
      stubBinding = onStubInflated(stub)
    }
    viewStub.setLayoutResource(R.layout.item_intro_actions_next)
    viewStub.inflate()
    stubBinding.introActionsBtn.setOnClickListener { onNextClicked(goToNextStepListener, it) }

    holder.bind { bindCard(binding, holder, it) }
  }

  /**
   * Returns true for whichever intro_menu item was tapped, so the click counts as consumed and
   * skipStepsListener runs each time.
   */
  private fun onSkipClicked(skipStepsListener: () -> Unit, it: MenuItem): Boolean {
    skipStepsListener()
    return true
  }

  private fun onBackClicked(goToPrevStepListener: () -> Unit, it: View) =
    goToPrevStepListener()

  private fun onStubInflated(stub: View) =
    ItemIntroActionsBinding.bind(stub)

  private fun onNextClicked(goToNextStepListener: () -> Unit, it: View) =
    goToNextStepListener()

  /**
   * The payload list from holder.bind is passed in but never read, so a partial-change bind
   * redraws the whole card.
   */
  private fun bindCard(binding: ItemIntroBinding, holder: AdapterDelegateViewBindingViewHolder<Any, *>, list: List<Any>) {
    // The cast holds because isForViewType admits only HeaderItem. NextStep selects the dc image
    // and texts, and any other type selects the belrenia ones.
    val isDc = (holder.item as ObnetiaItem.HeaderItem).type is StepAction.NextStep
    binding.image.setImageResource(if (isDc) R.drawable.img_intro_screen_card_dc else R.drawable.img_intro_screen_card_belrenia)
    binding.titleTv.setText(R.string.onboarding_intro_card_title)
    binding.headlineTv.setText(if (isDc) R.string.onboarding_intro_card_dc_headline else R.string.onboarding_intro_card_belrenia_headline)
    binding.textTv.setText(if (isDc) R.string.onboarding_intro_card_description_dc else R.string.onboarding_intro_card_description_belrenia)
  }

  /**
   * Creates the inflater from the parent's context, so item views inflate with that context's
   * theme.
   */
  private object IntroInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
      return LayoutInflater.from(parent.context)
    }
  }

}
