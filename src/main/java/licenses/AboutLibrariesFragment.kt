package licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p_2
import com.mikepenz.aboutlibraries.f_2

open class AboutLibrariesFragment : p_2() {

  private val aboutLibraries = f_2()

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    val context = inflater.context
    // View creation is handed entirely to the helper, including the fragment arguments.
    return aboutLibraries.g(context, inflater, parent, savedInstanceState, arguments)
  }

  override fun onDestroyView() {
    // The helper is told before the base class tears the view down.
    aboutLibraries.h()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    aboutLibraries.i(view)
  }
}
