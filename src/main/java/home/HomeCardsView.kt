/*
 * HomeActivity calls these as its results arrive; showRecallNotice takes a nullable recall, and
 * hideRecallNotice takes nothing.
 */
package home

import com.android.consumerapp.recall.model.RecallItem

/**
 * The home tab's cards that HomeActivity updates once recall and service history results arrive.
 */
interface HomeCardsView {

    fun setServiceHistoryVisible(visible: Boolean)

    fun showRecallNotice(recall: RecallItem?)

    fun hideRecallNotice()
}
