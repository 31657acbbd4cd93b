/*
 * Loads and saves menu categories for the category list screen and forwards each reply to the
 * view. Both methods go through the shared WebService instance. On any callback they hide the
 * progress bar, then deliver either the decoded response or a message. Only getCategories shows
 * the bar before sending; saveMenuCategory sends straight away. Error text reaches the view only
 * when it is non-null.
 */
package com.elmerel.restaurant.view.fragment.category.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailRequest
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryRequest
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryResponse
import com.elmerel.restaurant.view.fragment.category.view.CategoryListFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CategoryListFragmentPresenter(
    var context: Context,
    var activityView: CategoryListFragmentView
) : CategoryListFragmentHandler {
    override fun saveMenuCategory(canReload: Boolean, request: SaveMenuCategoryRequest) {
        // The reply is handed to onUpdateMenCategory. No progress bar is shown before this request
        // starts.
        WebService.getInstance().saveMenuCategory(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The cast assumes the service decoded this reply as SaveMenuCategoryResponse; any
                // other type throws ClassCastException.
                activityView.onUpdateMenCategory(decodedResponse as SaveMenuCategoryResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // let runs the feedback call only for non-null text; a null message just hides the
                // bar and shows nothing.
                message?.let { activityView.showFeedbackMessage(it) };
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                message?.let { activityView.showFeedbackMessage(it) };

            }

        })
    }

    override fun getCategories(request: GetMenuDetailRequest) {
        // The bar shown here is hidden by whichever of the three callbacks fires.
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getMenuCategoryList(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The cast assumes the service decoded this reply as GetMenuDetailResponse, the
                // same type used for a menu detail request.
                activityView.onSuccessfullyGetCategories(decodedResponse as GetMenuDetailResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                message?.let { activityView.showFeedbackMessage(it) }
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                message?.let { activityView.showFeedbackMessage(it) }

            }
        })
    }

}
