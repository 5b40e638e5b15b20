/*
 * Passes the toggle listener to the delegates that render FAQ rows; list updates are diffed
 * asynchronously using ObnetiaDiffCallback.
 */
package faq.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import faq.delegates.delegatesFaqAdapter

class FaqAdapter(
    faqItemToggledListener: (Int) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback(), delegatesFaqAdapter(faqItemToggledListener))
