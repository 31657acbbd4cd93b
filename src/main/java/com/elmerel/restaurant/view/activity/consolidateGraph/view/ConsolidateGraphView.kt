/*
 * Callback contract, extending BaseView, through which the consolidated graph screen receives a
 * successful graph response.
 */
package com.elmerel.restaurant.view.activity.consolidateGraph.view

import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphResponse
import com.elmerel.restaurant.view.common.BaseView

interface ConsolidateGraphView : BaseView {
    fun onSuccessfullyGetGraphResult(response: ConsolidateGraphResponse)
}
