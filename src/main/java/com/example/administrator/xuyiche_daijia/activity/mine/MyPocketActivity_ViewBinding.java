/*
 * Connects a MyPocketActivity to the views of its window. The constructor finds each required view
 * by ID and stores it in the matching activity field. It also attaches debounced click listeners
 * to the back row, the withdraw button and the month label, all forwarding to the activity's
 * single onClick. unbind nulls every field and detaches the three listeners, and it throws if
 * called a second time.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPocketActivity_ViewBinding implements Unbinder {
  private MyPocketActivity target;

  /**
   * The three click-target fields exist so that unbind can remove the listeners after the
   * activity's own fields have been cleared.
   */
  private View llCommonBackClickTarget;

  private View stbTixianClickTarget;

  private View tvTimeClickTarget;

  public MyPocketActivity_ViewBinding(MyPocketActivity target) {
    // Searches the whole window from its decor view, so the activity's content layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public MyPocketActivity_ViewBinding(final MyPocketActivity target, View source) {
    this.target = target;

    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.ivCaidan = Utils.findRequiredViewAsType(source, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    target.titleViewHeng = Utils.findRequiredView(source, R.id.title_view_heng, "field 'titleViewHeng'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTotalZichan = Utils.findRequiredViewAsType(source, R.id.tv_total_zichan, "field 'tvTotalZichan'", TextView.class);
    // Views that carry a listener are fetched once and then cast, so the field and the listener
    // share the same instance. A missing ID raises an error naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.stb_tixian, "field 'stbTixian' and method 'onClick'");
    target.stbTixian = Utils.castView(view, R.id.stb_tixian, "field 'stbTixian'", SleTextButton.class);
    stbTixianClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTixianPrice = Utils.findRequiredViewAsType(source, R.id.tv_tixian_price, "field 'tvTixianPrice'", TextView.class);
    target.tvDairuzhangPrice = Utils.findRequiredViewAsType(source, R.id.tv_dairuzhang_price, "field 'tvDairuzhangPrice'", TextView.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    // A tap on the month label reaches onClick, which opens the month picker with this view as its
    // target.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhichuShouru = Utils.findRequiredViewAsType(source, R.id.tv_zhichu_shouru, "field 'tvZhichuShouru'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPocketActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.ivCaidan = null;
    target.titleViewHeng = null;
    target.rlTitle = null;
    target.tvTotalZichan = null;
    target.stbTixian = null;
    target.tvTixianPrice = null;
    target.tvDairuzhangPrice = null;
    target.mShadowLayout = null;
    target.tvTime = null;
    target.tvZhichuShouru = null;
    target.recyclerView = null;
    target.content = null;
    target.refreshLayout = null;

    // Listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable from the views.
    llCommonBackClickTarget.setOnClickListener(null);
    llCommonBackClickTarget = null;
    stbTixianClickTarget.setOnClickListener(null);
    stbTixianClickTarget = null;
    tvTimeClickTarget.setOnClickListener(null);
    tvTimeClickTarget = null;
  }
}
