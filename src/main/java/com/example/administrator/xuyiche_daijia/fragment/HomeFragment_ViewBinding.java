/*
 * Assigns a HomeFragment's view fields from the views found by id under a root view, and sends
 * taps on btBao through a debouncing listener to the fragment's onClick. The constructor must run
 * before the fragment uses those fields. unbind clears the fields and the listener, and it works
 * only once.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from target.btBao so unbind can still remove the click listener after that field
   * has been set to null.
   */
  private View btBaoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tvOnlineTime, "field 'tvOnlineTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tvTodayOrder, "field 'tvTodayOrder'", TextView.class);
    target.tvRefuseOrder = Utils.findRequiredViewAsType(source, R.id.tvRefuseOrder, "field 'tvRefuseOrder'", TextView.class);
    // findRequiredView throws if source has no view with this id. Its message names both the field
    // and the onClick method that depend on the view.
    view = Utils.findRequiredView(source, R.id.btBao, "field 'btBao' and method 'onClick'");
    target.btBao = Utils.castView(view, R.id.btBao, "field 'btBao'", Button.class);
    btBaoView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btStart = Utils.findRequiredViewAsType(source, R.id.btStart, "field 'btStart'", CheckBox.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvOnlineTime = null;
    target.tvMoney = null;
    target.tvTodayOrder = null;
    target.tvRefuseOrder = null;
    target.btBao = null;
    target.btStart = null;
    target.tabLayout = null;

    // Removing the listener lets go of the anonymous listener, which holds a reference to the
    // fragment.
    btBaoView.setOnClickListener(null);
    btBaoView = null;
  }
}
