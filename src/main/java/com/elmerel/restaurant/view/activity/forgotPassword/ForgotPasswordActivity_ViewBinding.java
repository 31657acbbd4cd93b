/*
 * Connects a ForgotPasswordActivity to its layout: the send button calls onClickSendBT and the
 * sign-in button onClickSignInBT. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.elmerel.restaurant.view.activity.forgotPassword;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View viewSendBT;

  private View viewSignInBT;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the decor view as root, so call it after setContentView; otherwise the sendBT lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without sendBT or signInBT makes construction throw, naming the
    // bound method.
    view = Utils.findRequiredView(source, R.id.sendBT, "method 'onClickSendBT'");
    viewSendBT = view;
    // The debouncing listener drops a tap that lands before its main-thread reset, so a double tap
    // on send calls onClickSendBT once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendBT();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInBT, "method 'onClickSignInBT'");
    viewSignInBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignInBT();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that capture the activity before the
    // fields are nulled.
    viewSendBT.setOnClickListener(null);
    viewSendBT = null;
    viewSignInBT.setOnClickListener(null);
    viewSignInBT = null;
  }
}
