/*
 * Binds the ready-go screen's views into the ReadyGoActivity fields and sends taps on the back row
 * and the start button to the activity's onClick(View). The constructor looks up every view under
 * one root and must run before the activity uses those fields. unbind() reverses it by clearing
 * the fields and detaching both listeners, and may run only once per binding.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.xuyiche_daijia.R;

public class ReadyGoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as already cleared.
   */
  private ReadyGoActivity target;

  /**
   * Kept so unbind() can remove the click listener from the back row.
   */
  private View view2131362251;

  private View view2131361910;

  public ReadyGoActivity_ViewBinding(ReadyGoActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReadyGoActivity_ViewBinding(final ReadyGoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view2131362251 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onClick'");
    target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", Button.class);
    view2131361910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadyGoActivity target = this.target;
    // A second unbind() fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommonBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.mapView = null;
    target.btStart = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvStart = null;

    view2131362251.setOnClickListener(null);
    view2131362251 = null;
    view2131361910.setOnClickListener(null);
    view2131361910 = null;
  }
}
