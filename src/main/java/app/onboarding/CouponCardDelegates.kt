/*
 * Builds a RecyclerView adapter delegate that shows the onboarding coupon card for footer items.
 * The DSL runs bindDelegate once for each created view holder. That setup wires the toolbar's back
 * and menu clicks and the stub's next button to the caller's listeners. It then registers
 * bindCard, which picks the image on every bind.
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
 * Adapter delegate for the onboarding coupon card, bound to ObnetiaItem.FooterItem only. It
 * shares ItemIntroBinding and the toolbar and stub setup with the intro card.
 */
object CouponCardDelegates {

  /**
   * The listeners arrive as prev, next, skip, but bindDelegate takes skip, prev, next, so the call
   * below reorders them by position; swapping arguments there would send each click to the wrong
   * step action.
   */
  fun createDelegate(
    goToPrevStepListener: () -> Unit,
    goToNextStepListener: () -> Unit,
    skipStepsListener: () -> Unit,
  ) = adapterDelegateViewBinding(
      ::inflateBinding,
      { item, _, _ -> item is ObnetiaItem.FooterItem },
      CouponInflaterProvider
  ) { (bindDelegate(skipStepsListener, goToPrevStepListener, goToNextStepListener))(this) }

  private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemIntroBinding.inflate(layoutInflater, root, false)

  /**
   * Runs once per created holder, not per bind, because inflate() replaces the ViewStub with its
   * layout, so the stub cannot be inflated a second time.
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

    holder.bind { list -> bindCard(binding, holder, list) }
  }

  /**
   * Any item of intro_menu triggers the skip, since the item is never inspected; returning true
   * marks the click as handled.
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

  private fun bindCard(binding: ItemIntroBinding, holder: AdapterDelegateViewBindingViewHolder<Any, *>, list: List<Any>) {
    // Only the image depends on the step type: a FooterItem whose type is StepAction.NextStep gets
    // the dc coupon image, and any other type gets the belrenia one. The three texts are the same
    // for both, and the payload list is not read.
    val isDc = (holder.item as ObnetiaItem.FooterItem).type is StepAction.NextStep
    binding.image.setImageResource(if (isDc) R.drawable.img_intro_screen_coupon_dc else R.drawable.img_intro_screen_coupon_belrenia)
    binding.titleTv.setText(R.string.onboarding_intro_coupon_title)
    binding.headlineTv.setText(R.string.onboarding_intro_coupon_headline)
    binding.textTv.setText(R.string.onboarding_intro_coupon_description)
  }

  private object CouponInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
      return LayoutInflater.from(parent.context)
    }
  }

}
