/*
 * Connects a MyOrderListActivity to the views of its window. The constructor looks up each
 * required view by ID and stores it in the matching activity field, and it hooks the back row and
 * the right title button to the activity's onClick. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  /**
   * Holds the clicked view so that unbind can still remove its listener after the activity field
   * has been nulled.
   */
  private View llCommonBackClickTarget;

  private View tvRightBtnClickTarget;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    View view;
    // The lookup fails with an error naming this field and method if the ID is absent. castView
    // then checks the type separately, so one view instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackClickTarget = view;
    // The debouncing listener drops rapid repeat taps. Both clickable views forward to the same
    // onClick with the tapped view, so one handler receives both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    tvRightBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCaidan = Utils.findRequiredViewAsType(source, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    target.titleViewHeng = Utils.findRequiredView(source, R.id.title_view_heng, "field 'titleViewHeng'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // target is cleared just below, so a second unbind finds it null and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.ivCaidan = null;
    target.titleViewHeng = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removes the listeners because each anonymous listener captures the activity, which would
    // otherwise stay reachable from the views.
    llCommonBackClickTarget.setOnClickListener(null);
    llCommonBackClickTarget = null;
    tvRightBtnClickTarget.setOnClickListener(null);
    tvRightBtnClickTarget = null;
  }
}
