/*
 * Hosts the aboutlibraries screen inside an AndroidX Fragment by forwarding the view lifecycle
 * calls to a LibsFragmentCompat helper. The fragment's arguments are passed on when the view is
 * created. The helper hears of view destruction before the fragment's own teardown runs.
 */
package licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mikepenz.aboutlibraries.LibsFragmentCompat

open class AboutLibrariesFragment : Fragment() {

  private val aboutLibraries = LibsFragmentCompat()

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    val context = inflater.context
    return aboutLibraries.onCreateView(context, inflater, parent, savedInstanceState, arguments)
  }

  override fun onDestroyView() {
    aboutLibraries.onDestroyView()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    aboutLibraries.onViewCreated(view)
  }
}
