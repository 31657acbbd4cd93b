/*
 * Binds a CancelOrderDialog to its layout: the root coordinator layout and reason spinner are
 * stored as fields, while the cancel and cancelOrderBT views are stored and also wired to
 * dismissDialog and cancelOrder. unbind clears all four fields and both listeners, and throws if
 * it has already run.
 */
package com.elmerel.restaurant.view.fragment.cancel_order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;
import com.google.android.material.textview.MaterialTextView;

public final class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  private View view7f0a0089;

  private View view7f0a008a;

  @UiThread
  public CancelOrderDialog_ViewBinding(final CancelOrderDialog target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.reasonSpinnerSP, "field 'mSpinner'", AppCompatSpinner.class);
    // The view with id cancel maps to the field cancel but to the method dismissDialog, while
    // cancelOrderBT maps to cancelOrder; swapping these ids would swap dismissing and cancelling.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'dismissDialog'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", MaterialTextView.class);
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelOrderBT, "field 'cancelOrder' and method 'cancelOrder'");
    target.cancelOrder = Utils.castView(view, R.id.cancelOrderBT, "field 'cancelOrder'", MaterialTextView.class);
    view7f0a008a = view;
    // Each listener keeps a reference to the dialog until unbind sets it to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared even after this.target is
    // already null.
    CancelOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mSpinner = null;
    target.cancel = null;
    target.cancelOrder = null;

    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
  }
}
