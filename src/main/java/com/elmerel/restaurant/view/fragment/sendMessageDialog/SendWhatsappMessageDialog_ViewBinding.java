/*
 * Binds a SendWhatsappMessageDialog to views under a source root: customersCount, mSpinner and
 * msgET are filled with typed views, then searchBT is wired to sendMessageToCustomers and cancelBT
 * to cancelDialog. Lookups run in order, so a missing or wrongly typed view throws before any
 * listener is attached. unbind undoes this once, nulling the three fields and both listener
 * fields.
 */
package com.elmerel.restaurant.view.fragment.sendMessageDialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SendWhatsappMessageDialog_ViewBinding implements Unbinder {
  private SendWhatsappMessageDialog target;

  private View view2131362360;

  private View view2131361929;

  @UiThread
  public SendWhatsappMessageDialog_ViewBinding(final SendWhatsappMessageDialog target,
      View source) {
    this.target = target;

    View view;
    target.customersCount = Utils.findRequiredViewAsType(source, R.id.customerCountTV, "field 'customersCount'", AppCompatTextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", AppCompatSpinner.class);
    // msgET must be a TextInputEditText here; a plain EditText in the layout fails the type check.
    target.msgET = Utils.findRequiredViewAsType(source, R.id.msgET, "field 'msgET'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'sendMessageToCustomers'");
    view2131362360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendMessageToCustomers();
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
    SendWhatsappMessageDialog target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customersCount = null;
    target.mSpinner = null;
    target.msgET = null;

    // Setting the click listener to null drops the anonymous listener, which holds the dialog as a
    // captured final variable.
    view2131362360.setOnClickListener(null);
    view2131362360 = null;
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
  }
}
