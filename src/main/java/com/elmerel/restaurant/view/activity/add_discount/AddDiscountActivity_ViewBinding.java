/*
 * Connects an AddDiscountActivity to its layout: the payment type row, the locations link, the
 * two date fields and the save button are wired to selectPaymentType, selectLocations,
 * selectStartDate, selectEndDate and saveDiscount. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.elmerel.restaurant.view.activity.add_discount;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

/**
 * Keeps the target and each of the five clickable views so that unbind can remove their listeners
 * and release every reference.
 */
public final class AddDiscountActivity_ViewBinding implements Unbinder {
  private AddDiscountActivity target;

  private View viewPaymentType;

  private View viewLocationsAcceptTV;

  private View viewStartdateED;

  private View viewEnddateED;

  private View viewCouponSaveBN;

  /**
   * Searches under the window's decor view, so the ids are found only once the activity's content
   * view has been set; earlier, the first lookup throws.
   */
  @UiThread
  public AddDiscountActivity_ViewBinding(AddDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscountActivity_ViewBinding(final AddDiscountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description naming
    // selectPaymentType goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.paymentType, "method 'selectPaymentType'");
    viewPaymentType = view;
    // The debouncing listener drops a tap that arrives before the reset it posts to the main
    // thread, so a quick double tap on any of these views calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPaymentType();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationsAcceptTV, "method 'selectLocations'");
    viewLocationsAcceptTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLocations();
      }
    });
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
    // Lookups run in order, so if one throws, the views found before it keep their listeners while
    // later ones stay unwired.
    view = Utils.findRequiredView(source, R.id.couponSaveBN, "method 'saveDiscount'");
    viewCouponSaveBN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDiscount();
      }
    });
  }

  @Override
  public void unbind() {
    AddDiscountActivity target = this.target;
    // target marks the live binding: it is cleared on the first unbind, so a second call throws
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captures the activity, so listeners come off the views before the
    // fields are nulled.
    viewPaymentType.setOnClickListener(null);
    viewPaymentType = null;
    viewLocationsAcceptTV.setOnClickListener(null);
    viewLocationsAcceptTV = null;
    viewStartdateED.setOnClickListener(null);
    viewStartdateED = null;
    viewEnddateED.setOnClickListener(null);
    viewEnddateED = null;
    viewCouponSaveBN.setOnClickListener(null);
    viewCouponSaveBN = null;
  }
}
