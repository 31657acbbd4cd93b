/*
 * Connects a CreateAlertActivity to its layout: the alert type spinner goes into mSpinner, and
 * taps on the start and end date fields open the pickers through selectStartDate and
 * selectEndDate. The one-argument constructor uses the window's decor view as the root.
 */
package com.elmerel.restaurant.view.activity.createAlert;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class CreateAlertActivity_ViewBinding implements Unbinder {
  private CreateAlertActivity target;

  private View viewStartdateED;

  private View viewEnddateED;

  @UiThread
  public CreateAlertActivity_ViewBinding(CreateAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAlertActivity_ViewBinding(final CreateAlertActivity target, View source) {
    this.target = target;

    View view;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.alertTypeAS, "field 'mSpinner'", AppCompatSpinner.class);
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
    CreateAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;

    viewStartdateED.setOnClickListener(null);
    viewStartdateED = null;
    viewEnddateED.setOnClickListener(null);
    viewEnddateED = null;
  }
}
