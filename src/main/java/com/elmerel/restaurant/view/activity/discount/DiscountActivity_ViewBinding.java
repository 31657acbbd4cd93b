/*
 * Connects a DiscountActivity to its layout: the back icon calls backpress and the create
 * button calls createDiscount. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.elmerel.restaurant.view.activity.discount;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View viewBackIV;

  private View viewCreateDiscount;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // The decor view root means this constructor must run after the content view is set, or backIV
    // is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    // Both views are required; a missing id throws with the named method in the message.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'backpress'");
    viewBackIV = view;
    // Debounced, so a quick double tap on back calls backpress once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backpress();
      }
    });
    view = Utils.findRequiredView(source, R.id.createDiscount, "method 'createDiscount'");
    viewCreateDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createDiscount();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners, which capture the activity, are removed before the view fields are released.
    viewBackIV.setOnClickListener(null);
    viewBackIV = null;
    viewCreateDiscount.setOnClickListener(null);
    viewCreateDiscount = null;
  }
}
