/*
 * Connects an AddCouponActivity to its layout: taps on the start and end date fields open the
 * date pickers through selectStartDate and selectEndDate. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the content view is set.
 */
package com.elmerel.restaurant.view.activity.add_coupon;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  private View viewStartdateED;

  private View viewEnddateED;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startdateED, "method 'selectStartDate'");
    viewStartdateED = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.enddateED, "method 'selectEndDate'");
    viewEnddateED = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndDate();
      }
    });
  }

  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewStartdateED.setOnClickListener(null);
    viewStartdateED = null;
    viewEnddateED.setOnClickListener(null);
    viewEnddateED = null;
  }
}
