/*
 * Binds an AccountFragment's views under a given root view: six views go straight into the
 * fragment's fields, and seven clickable views are wired to fragment methods through debouncing
 * listeners that call back into the captured target. Only logout and aboutBTN serve as both a
 * field and a click source; the other clickable views live only in the private fields, so unbind
 * can find them again. unbind may run once, and it removes every listener so the views no longer
 * reference the fragment.
 */
package com.elmerel.restaurant.view.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmerel.restaurant.R;

public final class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View view7f0a0163;

  private View view7f0a0024;

  private View view7f0a0225;

  private View view7f0a0109;

  private View view7f0a0121;

  private View view7f0a0278;

  private View view7f0a0088;

  /**
   * No decor-view shortcut exists here, so the caller must pass the view whose subtree holds every
   * one of these ids.
   */
  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the logOut field and the logout listener; castView then checks that
    // the view is a RelativeLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logOut' and method 'logout'");
    target.logOut = Utils.castView(view, R.id.logout, "field 'logOut'", RelativeLayout.class);
    view7f0a0163 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches logout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    // Views bound by type alone get no listener; if the layout holds a different class under the
    // id, the lookup throws here.
    target.locationsRV = Utils.findRequiredViewAsType(source, R.id.locationsRV, "field 'locationsRV'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.showList = Utils.findRequiredViewAsType(source, R.id.showList, "field 'showList'", AppCompatImageView.class);
    target.financeTV = Utils.findRequiredViewAsType(source, R.id.financeTV, "field 'financeTV'", AppCompatTextView.class);
    target.mobileNumTV = Utils.findRequiredViewAsType(source, R.id.mobTV, "field 'mobileNumTV'", AppCompatTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.aboutBTN, "field 'aboutBTN' and method 'gotoAbout'");
    target.aboutBTN = Utils.castView(view, R.id.aboutBTN, "field 'aboutBTN'", CardView.class);
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAbout();
      }
    });
    // Clicks on the rl view route to showHideRestaturant; the view itself is kept only in
    // view7f0a0225 and never reaches the fragment.
    view = Utils.findRequiredView(source, R.id.rl, "method 'showHideRestaturant'");
    view7f0a0225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideRestaturant();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailRL, "method 'sendMail'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.financeBTN, "method 'gotoFinanceScreen'");
    view7f0a0121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFinanceScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.subcriptionBTN, "method 'gotoSubcriptionScreen'");
    view7f0a0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSubcriptionScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.callRL, "method 'call'");
    view7f0a0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and then listeners removed; both are needed, because each listener still
    // holds the fragment through target.
    target.logOut = null;
    target.locationsRV = null;
    target.name = null;
    target.showList = null;
    target.financeTV = null;
    target.mobileNumTV = null;
    target.email = null;
    target.aboutBTN = null;

    view7f0a0163.setOnClickListener(null);
    view7f0a0163 = null;
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a0225.setOnClickListener(null);
    view7f0a0225 = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a0121.setOnClickListener(null);
    view7f0a0121 = null;
    view7f0a0278.setOnClickListener(null);
    view7f0a0278 = null;
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
  }
}
