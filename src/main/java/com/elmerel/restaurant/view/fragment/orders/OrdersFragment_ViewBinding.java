/*
 * Wires two views under a source root to an OrdersFragment: filterOrdersIV calls
 * onClickFilterOrders and reloadOrdersIV calls onClickReloadOrders, each through a debounced click
 * listener. The views are kept in fields so unbind can remove both listeners; a second unbind
 * throws.
 */
package com.elmerel.restaurant.view.fragment.orders;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  private View view2131362079;

  private View view2131362327;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filterOrdersIV, "method 'onClickFilterOrders'");
    view2131362079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFilterOrders();
      }
    });
    // The local view variable is reused, so the field assignment on the next line is what keeps
    // this view reachable for unbind.
    view = Utils.findRequiredView(source, R.id.reloadOrdersIV, "method 'onClickReloadOrders'");
    view2131362327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReloadOrders();
      }
    });
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners so a repeated unbind fails at the check above.
    this.target = null;

    view2131362079.setOnClickListener(null);
    view2131362079 = null;
    view2131362327.setOnClickListener(null);
    view2131362327 = null;
  }
}
