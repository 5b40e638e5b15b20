/*
 * Wraps either an activity or a fragment so callers get the host activity one way. The fragment
 * case yields null when no activity is attached.
 */
package app.activitytracking

import android.app.Activity

import androidx.fragment.app.Fragment

sealed class ActivityTarget {
    class ActivityTargetHolder(private val activity: Activity) : ActivityTarget() {
        override fun getActivity(): Activity {
            return activity
        }
    }

    class FragmentTargetHolder(private val fragment: Fragment) : ActivityTarget() {
        override fun getActivity(): Activity? {
            return fragment.activity
        }
    }

    abstract fun getActivity(): Activity?
}
