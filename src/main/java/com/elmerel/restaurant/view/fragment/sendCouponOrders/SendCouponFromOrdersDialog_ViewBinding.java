/*
 * Binds a SendCouponFromOrdersDialog to views under a source root: it fills nameTV, msgET,
 * mSpinner and rootLayoutCL with typed views and wires searchBT to sendCouponsToCustomer and
 * cancelBT to cancelDialog through debounced click listeners. unbind clears those four fields,
 * detaches both listeners and can run only once per binding.
 */
package com.elmerel.restaurant.view.fragment.sendCouponOrders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class SendCouponFromOrdersDialog_ViewBinding implements Unbinder {
  private SendCouponFromOrdersDialog target;

  private View view2131362360;

  private View view2131361929;

  @UiThread
  public SendCouponFromOrdersDialog_ViewBinding(final SendCouponFromOrdersDialog target,
      View source) {
    this.target = target;

    View view;
    // nameTV is looked up by the couponNameTV id; the description string names the field, so a
    // failed lookup or wrong type reports which field could not be bound.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.couponNameTV, "field 'nameTV'", AppCompatTextView.class);
    target.msgET = Utils.findRequiredViewAsType(source, R.id.msgET, "field 'msgET'", AppCompatEditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", AppCompatSpinner.class);
    // rootLayoutCL must be a RelativeLayout in the layout; any other view class makes this type
    // check throw IllegalStateException.
    target.rootLayoutCL = Utils.findRequiredViewAsType(source, R.id.rootLayoutCL, "field 'rootLayoutCL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'sendCouponsToCustomer'");
    view2131362360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendCouponsToCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'cancelDialog'");
    view2131361929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SendCouponFromOrdersDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means an exception partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.nameTV = null;
    target.msgET = null;
    target.mSpinner = null;
    target.rootLayoutCL = null;

    view2131362360.setOnClickListener(null);
    view2131362360 = null;
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
  }
}
