/*
 * Connects a MainLoginActivity to its layout: the constructor finds the country spinner and two
 * buttons under a root view and wires each button's clicks to an activity method, and unbind
 * undoes this. The one-argument constructor uses the window's decor view as that root, so it must
 * run after the activity's content view is set.
 */
package com.elmerel.restaurant.view.activity.login;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class MainLoginActivity_ViewBinding implements Unbinder {
  private MainLoginActivity target;

  /**
   * Kept only so unbind can detach the sign-in button's listener later.
   */
  private View viewSignInBT;

  private View viewForgotPasswordBT;

  @UiThread
  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.countrySpinnerSP, "field 'mSpinner'", AppCompatSpinner.class);
    // findRequiredView throws if the id is absent, so a layout without this button fails at bind
    // time rather than at click time.
    view = Utils.findRequiredView(source, R.id.signInBT, "method 'onClickSignInBtn'");
    viewSignInBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignInBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordBT, "method 'onClickForgotPasswordBT'");
    viewForgotPasswordBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPasswordBT();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so a second unbind call
    // throws instead of nulling fields twice.
    MainLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;

    viewSignInBT.setOnClickListener(null);
    viewSignInBT = null;
    viewForgotPasswordBT.setOnClickListener(null);
    viewForgotPasswordBT = null;
  }
}
