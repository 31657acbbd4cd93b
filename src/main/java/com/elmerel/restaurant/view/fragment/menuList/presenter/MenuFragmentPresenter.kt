/*
 * Connects the menu-list screen to the web layer: each call shows a wait message, hands its
 * request to the shared WebService instance and reports back through the view when a callback
 * fires. On success it hides the progress bar, casts the decoded payload to the response type that
 * call expects and passes it to the view. Both failure callbacks hide the progress bar and show
 * the message only when it is not null, so a null message leaves the screen with no feedback.
 */
package com.elmerel.restaurant.view.fragment.menuList.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.menu.menuList.MenuRequestRequest
import com.elmerel.restaurant.model.menu.menuList.MenuResponse
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryRequest
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryResponse
import com.elmerel.restaurant.view.fragment.menuList.view.MenuListFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class MenuFragmentPresenter(
    val context: Context,
    val activityView: MenuListFragmentView
) : MenuFragmentHandler {


    override fun updateItem(request: UpdateMenuCategoryRequest) {
        // The progress bar is shown before the request is sent, and every callback below hides it
        // again, so each outcome closes it.
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance()
            .updateMenuCategoryItem(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The cast assumes updateMenuCategoryItem decodes into an
                    // UpdateMenuCategoryResponse; a null or differently typed payload would throw
                    // here.
                    activityView.onSuccessfullyUpdateMenuList(decodedResponse as UpdateMenuCategoryResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    if (message != null) {
                        activityView.showFeedbackMessage(message)
                    }
                }

                // Server errors reach the user the same way as other errors, so the screen cannot
                // tell the two apart.
                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    if (message != null) {
                        activityView.showFeedbackMessage(message)
                    }
                }
            })
    }

    override fun getCategories(request: MenuRequestRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance()
            .getMenuCategories(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The same cast assumption applies: getMenuCategories must decode into a
                    // MenuResponse.
                    activityView.onSuccessfullyGetMenuList(decodedResponse as MenuResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    if (message != null) {
                        activityView.showFeedbackMessage(message)
                    }
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    if (message != null) {
                        activityView.showFeedbackMessage(message)
                    }
                }
            })
    }
}
