/*
 * Connects SetActivity's annotated fields and click handler to the inflated layout, and later
 * disconnects them. The constructor looks up each required view in the source, casts it to the
 * field's type and stores it on the target. The five clickable views also get a debounced listener
 * that forwards to target.onClick, and they are kept in this object's own fields. unbind may run
 * once; afterwards the target's view fields are null and those listeners are removed.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.freddy.silhouette.widget.button.SleTextButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SetActivity target;

  /**
   * Holds the ll_common_back view so unbind can clear its listener; the four fields below do the
   * same for btn_logout, ll_yonghu, ll_yinsi and ll_zhuxiao, in that order.
   */
  private View view7f090084;

  private View view7f090101;

  private View view7f090122;

  private View view7f090121;

  private View view7f090123;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // another type.
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view7f090084 = view;
    // The debounced listener ignores further clicks on any debounced view until a re-enable posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.ivCaidan = Utils.findRequiredViewAsType(source, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    // Bound as a plain View, so no cast is applied.
    target.titleViewHeng = Utils.findRequiredView(source, R.id.title_view_heng, "field 'titleViewHeng'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", SleTextButton.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLogo1 = Utils.findRequiredViewAsType(source, R.id.ivLogo1, "field 'ivLogo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yonghu, "field 'llYonghu' and method 'onClick'");
    target.llYonghu = Utils.castView(view, R.id.ll_yonghu, "field 'llYonghu'", LinearLayout.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onClick'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiao, "field 'll_zhuxiao' and method 'onClick'");
    target.ll_zhuxiao = Utils.castView(view, R.id.ll_zhuxiao, "field 'll_zhuxiao'", LinearLayout.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first drops this binder's reference to the activity.
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.ivCaidan = null;
    target.titleViewHeng = null;
    target.rlTitle = null;
    target.btnLogout = null;
    target.ivLogo1 = null;
    target.llYonghu = null;
    target.llYinsi = null;
    target.ll_zhuxiao = null;

    // Each anonymous listener captured target, so removing them keeps a view that outlives the
    // activity from holding it reachable.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
  }
}
