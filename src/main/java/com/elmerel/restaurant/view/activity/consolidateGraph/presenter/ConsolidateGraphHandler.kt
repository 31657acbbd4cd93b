/*
 * Declares the call that loads consolidated graph data for a request.
 */
package com.elmerel.restaurant.view.activity.consolidateGraph.presenter

import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphRequest

interface ConsolidateGraphHandler {
    fun getGraphData(request: ConsolidateGraphRequest)
}
