/*
 * Loads a menu category's items and saves a menu item through the shared WebService, sending the
 * results back to an ItemListFragmentView. Both requests use the same callbacks: each one hides
 * the progress bar, then passes the cast response to the view on success or shows a non-null error
 * message on failure. Only getItemsList shows the progress bar before sending its request.
 */
package com.elmerel.restaurant.view.fragment.itemLists.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemRequest
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemResponse
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemRequest
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemResponse
import com.elmerel.restaurant.view.fragment.itemLists.view.ItemListFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class ItemListFragmentPresenter(context: Context, activityView: ItemListFragmentView) :
    ItemListFragmentHandler {
    /**
     * These are mutable properties, and the callbacks read them when they fire, so reassigning the
     * view or context redirects any request still in flight.
     */
    var context = context
    var activityView = activityView

    /**
     * Shows no progress bar of its own, yet every callback hides one.
     */
    override fun saveMenuItem(request: SaveMenuItemRequest) {
        WebService.getInstance().saveMenuItem(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // Throws at runtime if decodedResponse is null or not a SaveMenuItemResponse.
                activityView.onSuccessfullySaveItemList(decodedResponse as SaveMenuItemResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                if (message != null) activityView.showFeedbackMessage(message)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                if (message != null) activityView.showFeedbackMessage(message)
            }

        })
    }

    override fun getItemsList(request: MenuCategoryItemRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getMenuCategoryItems(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyGetItemList(decodedResponse as MenuCategoryItemResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                if (message != null) activityView.showFeedbackMessage(message)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                if (message != null) activityView.showFeedbackMessage(message)
            }

        })
    }


}
