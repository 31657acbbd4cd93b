/*
 * Wires two buttons under a source root to a FilterSearchFragment: a click on cancelBT calls
 * onClickCancel and a click on searchBT calls onClickSearchOrders. unbind detaches both listeners
 * and may be called only once.
 */
package com.elmerel.restaurant.view.fragment.orderFilter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class FilterSearchFragment_ViewBinding implements Unbinder {
  private FilterSearchFragment target;

  private View view2131361929;

  private View view2131362360;

  @UiThread
  public FilterSearchFragment_ViewBinding(final FilterSearchFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException here, before any later listener is attached.
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'onClickCancel'");
    view2131361929 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // pending, so rapid repeats do not run the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'onClickSearchOrders'");
    view2131362360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearchOrders();
      }
    });
  }

  @Override
  public void unbind() {
    FilterSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361929.setOnClickListener(null);
    view2131361929 = null;
    view2131362360.setOnClickListener(null);
    view2131362360 = null;
  }
}
