/*
 * Shows a three-option dialog for choosing a salutation. It preselects the option matching either
 * a salutation or a gender passed in the arguments. A tap highlights only the chosen option,
 * reports it as a SalutationType to the listener set through setListener, and dismisses the
 * dialog. newInstance requires at least one of the two arguments. When a salutation is given, it
 * takes precedence over the gender for preselection and also sets the option labels.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import de.calrorix.meinbudni.R
import app.binding.SpecialFieldsSelectionBinding
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.ui.common.viewBinding

class SpecialFieldsSelectionFragment : DialogFragment() {

    /**
     * Null when the argument is absent or not a Gender; read once per instance.
     */
    private val genderArgument: Gender? by lazy {
        arguments?.getSerializable(ARG_GENDER) as? Gender
    }

    private val salutationArgument: SalutationType? by lazy {
        arguments?.getSerializable(ARG_SALUTATION) as? SalutationType
    }

    private val bindingDelegate = viewBinding(SpecialFieldsSelectionBinding::bind)

    private val binding by bindingDelegate

    private val gender: Gender?
        get() = genderArgument

    private val salutation: SalutationType?
        get() = salutationArgument

    /**
     * Kept only as a field and not in the arguments, so a recreated instance starts without a
     * listener and taps then report nothing.
     */
    private var listener: SalutationView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_special_fields_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option maps to a fixed SalutationType whichever argument preselected it, so a
        // gender preselection is still reported as a salutation.
        binding.firstTv.setOnClickListener(::onMrsClick)
        binding.secondTv.setOnClickListener(::onMrClick)
        binding.thirdTv.setOnClickListener(::onDiversClick)

        //set text and check items
        if (salutation != null) {
            with(binding.firstTv) {
                setText(R.string.saluation_mrs)
                // Exactly one option ends up selected, because salutation matches only one of the
                // three values.
                isSelected = SalutationType.MRS == salutation
            }
            with(binding.secondTv) {
                setText(R.string.saluation_mr)
                isSelected = SalutationType.MR == salutation
            }
            with(binding.thirdTv) {
                setText(R.string.saluation_divers)
                isSelected = SalutationType.DIVERS == salutation
            }
        } else if (gender != null) {
            binding.firstTv.isSelected = Gender.FEMALE == gender
            binding.secondTv.isSelected = Gender.MALE == gender
            binding.thirdTv.isSelected = Gender.DIVERS == gender
        }

    }

    private fun onMrsClick(view: View) {
        updateSelection(SalutationType.MRS)
    }

    private fun onMrClick(view: View) {
        updateSelection(SalutationType.MR)
    }

    private fun onDiversClick(view: View) {
        updateSelection(SalutationType.DIVERS)
    }

    private fun updateSelection(type: SalutationType) {
        binding.run {
            // All three flags are reset so only one stays highlighted; for example, tapping
            // secondTv after firstTv leaves only secondTv selected.
            firstTv.isSelected = type == SalutationType.MRS
            secondTv.isSelected = type == SalutationType.MR
            thirdTv.isSelected = type == SalutationType.DIVERS
        }
        listener?.showSalutation(type)
        if (salutation != null) {
            listener?.showSalutation(type)
        }
        // dialog is null when the fragment is not shown as a dialog, and then nothing is
        // dismissed.
        dialog?.dismiss()
    }

    fun setListener(listener: SalutationView?) {
        this.listener = listener
    }

    companion object {
        private const val ARG_SALUTATION = "de.calrorix.meinbudni.ARG_SALUTATION"
        private const val ARG_GENDER = "de.calrorix.meinbudni.ARG_GENDER"

        fun newInstance(
            type: SalutationType? = null,
            gender: Gender? = null,
        ): SpecialFieldsSelectionFragment {
            return SpecialFieldsSelectionFragment().apply {
                // The style has to be set before the dialog is created, which is why it is set at
                // construction.
                setStyle(STYLE_NO_TITLE, 0)
                // Checked before the arguments are stored. For example, newInstance() with no
                // parameters throws, while newInstance(gender = Gender.MALE) stores a null
                // salutation and later preselects secondTv.
                if (type == null && gender == null) throw IllegalStateException("One of the parameters must be set")
                arguments = bundleOf(
                    ARG_SALUTATION to type,
                    ARG_GENDER to gender,
                )
            }
        }
    }
}
