/*
 * Shows a bottom sheet that lists the selection entries handed over in its arguments and reports
 * the entry the user taps. The caller builds it with newInstance and sets onSelectionListener
 * before showing it. The entries are read from the arguments once, lazily, and handed to the
 * adapter when the view is created. A tap invokes the listener, if set, and then closes the sheet.
 */
package de.calrorix.meinbudni.ui.brivavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.FragmentGreenScoreSelectionBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import greenscorelist.BrivaVoSelectionAdapter
import app.brivavo.BrivaVoSelection

class BrivaVoSelectionFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_ITEMS = "de.calrorix.meinbudni.ARG_GREEN_SCORE_SELECTION_ITEMS"

        fun newInstance(items: List<BrivaVoSelection>): BrivaVoSelectionFragment {
            return BrivaVoSelectionFragment().apply {
                // Copied into an ArrayList so the bundle stores it as a parcelable list, which
                // readItemsArgument reads back under the same key.
                arguments = bundleOf(
                    ARG_ITEMS to ArrayList(items)
                )
            }
        }
    }

    var onSelectionListener: ((BrivaVoSelection) -> Unit)? = null

    private val adapter: BrivaVoSelectionAdapter by lazy {
        BrivaVoSelectionAdapter(onItemSelected = { selection -> notifySelected(selection) })
    }
    /**
     * First read in onViewCreated; the list is then reused for the fragment's lifetime.
     */
    private val items: List<BrivaVoSelection> by lazy { readItemsArgument() }
    private val binding: FragmentGreenScoreSelectionBinding by viewBinding(FragmentGreenScoreSelectionBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_green_score_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.brivaVoSelectionRv.run {
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            adapter = this@BrivaVoSelectionFragment.adapter
        }
        adapter.setItems(items)
    }

    private fun readItemsArgument(): List<BrivaVoSelection> {
        // A missing arguments bundle or key gives an empty list, so the sheet shows no rows rather
        // than failing.
        return arguments?.getParcelableArrayList<BrivaVoSelection>(ARG_ITEMS).orEmpty()
    }

    private fun notifySelected(selection: BrivaVoSelection) {
        // The listener runs before dismiss; with no listener set, a tap only closes the sheet.
        onSelectionListener?.invoke(selection)
        dismiss()
    }
}
