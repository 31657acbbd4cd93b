/*
 * Binds a SendCouponDialogFragment to its dialog views: four fields on the fragment are filled
 * with typed views found under a source root, and two buttons are wired so that searchBT calls
 * sendCouponsToCustomers and cancelBT calls cancelDialog. The constructor must finish before the
 * fragment reads those fields, and unbind reverses every step, nulling the fields and removing
 * both listeners.
 */
package com.elmerel.restaurant.view.fragment.sendCouponDialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SendCouponDialogFragment_ViewBinding implements Unbinder {
  private SendCouponDialogFragment target;

  private View view2131362360;

  private View view2131361929;

  @UiThread
  public SendCouponDialogFragment_ViewBinding(final SendCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is absent or its view is not the
    // requested class, so a layout missing customerCountTV fails before the buttons are wired.
    target.customersCount = Utils.findRequiredViewAsType(source, R.id.customerCountTV, "field 'customersCount'", AppCompatTextView.class);
    target.couponNameTV = Utils.findRequiredViewAsType(source, R.id.couponNameTV, "field 'couponNameTV'", AppCompatTextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.msgET = Utils.findRequiredViewAsType(source, R.id.msgET, "field 'msgET'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'sendCouponsToCustomers'");
    view2131362360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendCouponsToCustomers();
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
    SendCouponDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customersCount = null;
    target.couponNameTV = null;
    target.mSpinner = null;
    target.msgET = null;

    // Removing the listener matters because each anonymous listener captured the fragment as a
    // final variable and would otherwise keep it reachable from the view.
    view2131362360.setOnClickListener(null);
    view2131362360 = null;
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
  }
}
