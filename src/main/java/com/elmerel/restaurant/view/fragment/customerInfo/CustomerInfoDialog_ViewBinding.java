/*
 * Binds a CustomerInfoDialog's layout: eight text views for customer details and order totals,
 * plus a root layout, are stored as fields, and the cancel and searchBT views are wired to
 * cancelDialog and sendCoupon. The click views are kept only in private fields, so unbind is the
 * only code that reaches them again to detach their listeners. Calling unbind a second time
 * throws.
 */
package com.elmerel.restaurant.view.fragment.customerInfo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class CustomerInfoDialog_ViewBinding implements Unbinder {
  private CustomerInfoDialog target;

  private View view7f0a0089;

  private View view7f0a0238;

  @UiThread
  public CustomerInfoDialog_ViewBinding(final CustomerInfoDialog target, View source) {
    this.target = target;

    View view;
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customerNameTV, "field 'customerNameTV'", AppCompatTextView.class);
    target.customerMobTV = Utils.findRequiredViewAsType(source, R.id.customerMobTV, "field 'customerMobTV'", AppCompatTextView.class);
    target.customerMailTV = Utils.findRequiredViewAsType(source, R.id.customerMailTV, "field 'customerMailTV'", AppCompatTextView.class);
    // The field rootLayoutCL is filled from the id rootLayout, and the view there must be a
    // RelativeLayout or the lookup throws.
    target.rootLayoutCL = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayoutCL'", RelativeLayout.class);
    target.customerAddressTV = Utils.findRequiredViewAsType(source, R.id.customerAddressTV, "field 'customerAddressTV'", AppCompatTextView.class);
    target.numOrdersTV = Utils.findRequiredViewAsType(source, R.id.numOrdersTV, "field 'numOrdersTV'", AppCompatTextView.class);
    target.totalAmountTV = Utils.findRequiredViewAsType(source, R.id.totalAmountTV, "field 'totalAmountTV'", AppCompatTextView.class);
    target.avgOrderTV = Utils.findRequiredViewAsType(source, R.id.avgOrderTV, "field 'avgOrderTV'", AppCompatTextView.class);
    target.lastorderTV = Utils.findRequiredViewAsType(source, R.id.lastorderTV, "field 'lastorderTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelDialog'");
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
    // The view with id searchBT, not a view named for coupons, is what triggers sendCoupon.
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'sendCoupon'");
    view7f0a0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, dialog code that reads these fields sees null.
    target.customerNameTV = null;
    target.customerMobTV = null;
    target.customerMailTV = null;
    target.rootLayoutCL = null;
    target.customerAddressTV = null;
    target.numOrdersTV = null;
    target.totalAmountTV = null;
    target.avgOrderTV = null;
    target.lastorderTV = null;

    // Removing both listeners drops their hold on the dialog, which each one captured as target.
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a0238.setOnClickListener(null);
    view7f0a0238 = null;
  }
}
