/*
 * Binds ProgressActivity's view fields to views found under a root view and sends clicks on five
 * of those views to the activity's onClick. The constructor looks up each id, casts the view to
 * the field's type and assigns it. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener; one of them, tv_right_btn, has no activity field at all. unbind
 * nulls every activity field, removes the five listeners and clears the target, so it may run only
 * once per binding.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;

public class ProgressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private ProgressActivity target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners; each is
   * null after unbind.
   */
  private View view7f0a01dd;

  private View view7f0a008f;

  private View view7f0a0092;

  private View view7f0a01a7;

  private View view7f0a03e7;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public ProgressActivity_ViewBinding(ProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws, and the quoted
   * field description goes into that error's message.
   */
  public ProgressActivity_ViewBinding(final ProgressActivity target, View source) {
    this.target = target;

    View view;
    // The back area is looked up as a plain view first, so the same instance can be cast into the
    // field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view7f0a01dd = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, then
    // forwards to the shared onClick, which tells sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields get no listener, so they need no entry among the stored-view fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // btEnd, btNavi and ivAdd follow the same find, cast, store and listen steps as the back area,
    // and all feed the one onClick.
    view = Utils.findRequiredView(source, R.id.btEnd, "field 'btEnd' and method 'onClick'");
    target.btEnd = Utils.castView(view, R.id.btEnd, "field 'btEnd'", Button.class);
    view7f0a008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNavi, "field 'btNavi' and method 'onClick'");
    target.btNavi = Utils.castView(view, R.id.btNavi, "field 'btNavi'", Button.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDriverTime = Utils.findRequiredViewAsType(source, R.id.tvDriverTime, "field 'tvDriverTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvDriverDistance = Utils.findRequiredViewAsType(source, R.id.tvDriverDistance, "field 'tvDriverDistance'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvDanWei = Utils.findRequiredViewAsType(source, R.id.tvDanWei, "field 'tvDanWei'", TextView.class);
    target.tvDriverMoney = Utils.findRequiredViewAsType(source, R.id.tvDriverMoney, "field 'tvDriverMoney'", TextView.class);
    target.tvWaiTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvWaiTotalPrice, "field 'tvWaiTotalPrice'", TextView.class);
    target.tvWaiPrice = Utils.findRequiredViewAsType(source, R.id.tvWaiPrice, "field 'tvWaiPrice'", TextView.class);
    target.tvDriverTimeQuYuNei = Utils.findRequiredViewAsType(source, R.id.tvDriverTimeQuYuNei, "field 'tvDriverTimeQuYuNei'", TextView.class);
    target.tvDriverDistanceQuYuNei = Utils.findRequiredViewAsType(source, R.id.tvDriverDistanceQuYuNei, "field 'tvDriverDistanceQuYuNei'", TextView.class);
    target.tvDriverDistanceQuYuNei2 = Utils.findRequiredViewAsType(source, R.id.tvDriverDistanceQuYuNei2, "field 'tvDriverDistanceQuYuNei2'", TextView.class);
    target.tvDriverPriceQuYuWai = Utils.findRequiredViewAsType(source, R.id.tvDriverPriceQuYuWai, "field 'tvDriverPriceQuYuWai'", TextView.class);
    target.tvDriverTotalDistanceQuYuNei = Utils.findRequiredViewAsType(source, R.id.tvDriverTotalDistanceQuYuNei, "field 'tvDriverTotalDistanceQuYuNei'", TextView.class);
    target.tvDriverTotalPriceQuYuNei = Utils.findRequiredViewAsType(source, R.id.tvDriverTotalPriceQuYuNei, "field 'tvDriverTotalPriceQuYuNei'", TextView.class);
    target.tvWaiDistance = Utils.findRequiredViewAsType(source, R.id.tvWaiDistance, "field 'tvWaiDistance'", TextView.class);
    target.tvQuYuWaiDistance = Utils.findRequiredViewAsType(source, R.id.tvQuYuWaiDistance, "field 'tvQuYuWaiDistance'", TextView.class);
    target.tvQuYuWaiPrice = Utils.findRequiredViewAsType(source, R.id.tvQuYuWaiPrice, "field 'tvQuYuWaiPrice'", TextView.class);
    target.tvQuYuNeiTime = Utils.findRequiredViewAsType(source, R.id.tvQuYuNeiTime, "field 'tvQuYuNeiTime'", TextView.class);
    target.tvQuYuNeiPrice = Utils.findRequiredViewAsType(source, R.id.tvQuYuNeiPrice, "field 'tvQuYuNeiPrice'", TextView.class);
    target.total_price_wai = Utils.findRequiredViewAsType(source, R.id.total_price_wai, "field 'total_price_wai'", TextView.class);
    target.total_distance_wai = Utils.findRequiredViewAsType(source, R.id.total_distance_wai, "field 'total_distance_wai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    view7f0a01a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four containers are bound as LinearLayout; a view of any other type under these ids
    // throws here.
    target.ll_quyunei_chushi = Utils.findRequiredViewAsType(source, R.id.ll_quyunei_chushi, "field 'll_quyunei_chushi'", LinearLayout.class);
    target.ll_quyuwai_chushi = Utils.findRequiredViewAsType(source, R.id.ll_quyuwai_chushi, "field 'll_quyuwai_chushi'", LinearLayout.class);
    target.ll_quyunei_xingshi = Utils.findRequiredViewAsType(source, R.id.ll_quyunei_xingshi, "field 'll_quyunei_xingshi'", LinearLayout.class);
    target.ll_quyuwai_xingshi = Utils.findRequiredViewAsType(source, R.id.ll_quyuwai_xingshi, "field 'll_quyuwai_xingshi'", LinearLayout.class);
    // Bound for its click only: no activity field receives this view, yet it must still exist in
    // the layout, and the activity reaches it only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onClick'");
    view7f0a03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops references so the activity's views can be collected; a second call throws
   * IllegalStateException because the first one cleared target.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be nulled at once while the activity fields below are still
    // cleared through it.
    ProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same set of fields the constructor assigned; a field added there but not here
    // would keep its view reachable after unbind.
    target.llCommonBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.rlTitle = null;
    target.btEnd = null;
    target.btNavi = null;
    target.tvDistance = null;
    target.tvDriverTime = null;
    target.tvStart = null;
    target.tvDriverDistance = null;
    target.tvEnd = null;
    target.tvDanWei = null;
    target.tvDriverMoney = null;
    target.tvWaiTotalPrice = null;
    target.tvWaiPrice = null;
    target.tvDriverTimeQuYuNei = null;
    target.tvDriverDistanceQuYuNei = null;
    target.tvDriverDistanceQuYuNei2 = null;
    target.tvDriverPriceQuYuWai = null;
    target.tvDriverTotalDistanceQuYuNei = null;
    target.tvDriverTotalPriceQuYuNei = null;
    target.tvWaiDistance = null;
    target.tvQuYuWaiDistance = null;
    target.tvQuYuWaiPrice = null;
    target.tvQuYuNeiTime = null;
    target.tvQuYuNeiPrice = null;
    target.total_price_wai = null;
    target.total_distance_wai = null;
    target.ivAdd = null;
    target.ll_quyunei_chushi = null;
    target.ll_quyuwai_chushi = null;
    target.ll_quyunei_xingshi = null;
    target.ll_quyuwai_xingshi = null;

    // Each listener is removed before its stored view is dropped, so those views no longer hold
    // listeners that reference the activity.
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a008f.setOnClickListener(null);
    view7f0a008f = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a01a7.setOnClickListener(null);
    view7f0a01a7 = null;
    view7f0a03e7.setOnClickListener(null);
    view7f0a03e7 = null;
  }
}
