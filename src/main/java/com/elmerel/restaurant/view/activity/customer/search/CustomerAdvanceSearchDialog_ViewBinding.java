/*
 * Binds a CustomerAdvanceSearchDialog under its inflated view: the four search inputs (name,
 * mobile, email, address) go into the dialog's fields, and btnCancel and btnSearchCustomers are
 * wired to onClickCancel and onClickSearchCustomers. unbind may run once.
 */
package com.elmerel.restaurant.view.activity.customer.search;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Only the two-argument constructor exists, so the caller passes the dialog's inflated view as the
 * search root.
 */
public final class CustomerAdvanceSearchDialog_ViewBinding implements Unbinder {
  private CustomerAdvanceSearchDialog target;

  private View viewBtnCancel;

  private View viewBtnSearchCustomers;

  @UiThread
  public CustomerAdvanceSearchDialog_ViewBinding(final CustomerAdvanceSearchDialog target, View source) {
    this.target = target;

    View view;
    // Writes straight into the dialog's fields, so they cannot be private; findRequiredViewAsType
    // throws if the id is missing or the view is not a TextInputEditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextInputEditText.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", TextInputEditText.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", TextInputEditText.class);
    // Cancel and search are wired after the four inputs, so a missing input id throws before any
    // listener is set.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearchCustomers, "method 'onClickSearchCustomers'");
    viewBtnSearchCustomers = view;
    // A second tap landing before the debounce reset posted to the main thread is dropped, so one
    // quick double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchCustomers();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerAdvanceSearchDialog target = this.target;
    // The first unbind clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The inputs are nulled on the dialog itself, so dialog code reading them after unbind gets
    // null.
    target.name = null;
    target.mobileTV = null;
    target.emailTV = null;
    target.addressTV = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSearchCustomers.setOnClickListener(null);
    viewBtnSearchCustomers = null;
  }
}
