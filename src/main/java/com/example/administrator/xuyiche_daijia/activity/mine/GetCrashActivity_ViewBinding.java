/*
 * Fills GetCrashActivity's view fields from a source view and routes clicks on three of them to
 * its onClick. The constructor looks up each view by id and assigns it to the target. It also
 * keeps the three clickable views in its own fields, so unbind can still detach their listeners
 * after the target fields are cleared. unbind clears every field and listener once, and a second
 * call throws IllegalStateException.
 */
package com.example.administrator.xuyiche_daijia.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.freddy.silhouette.widget.button.SleTextButton;

public class GetCrashActivity_ViewBinding implements Unbinder {
  private GetCrashActivity target;

  private View llCommonBackView;

  private View tvQuanbutixianView;

  private View btnTixianView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public GetCrashActivity_ViewBinding(GetCrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetCrashActivity_ViewBinding(final GetCrashActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or the type does not match,
    // and the quoted text names the field in that message.
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // A clickable view is found once as a plain View, then cast for the target field and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap on the submit
    // button from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.ivCaidan = Utils.findRequiredViewAsType(source, R.id.iv_caidan, "field 'ivCaidan'", ImageView.class);
    // Stored as a plain View, so it needs no type cast.
    target.titleViewHeng = Utils.findRequiredView(source, R.id.title_view_heng, "field 'titleViewHeng'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvKetixian = Utils.findRequiredViewAsType(source, R.id.tv_ketixian, "field 'tvKetixian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quanbutixian, "field 'tvQuanbutixian' and method 'onClick'");
    target.tvQuanbutixian = Utils.castView(view, R.id.tv_quanbutixian, "field 'tvQuanbutixian'", TextView.class);
    tvQuanbutixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onClick'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", SleTextButton.class);
    btnTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCrashActivity target = this.target;
    // A null target means unbind already ran, so repeat calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so this binding no longer holds the
    // activity.
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.ll_content = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.ivCaidan = null;
    target.titleViewHeng = null;
    target.rlTitle = null;
    target.etMoney = null;
    target.tvKetixian = null;
    target.tvQuanbutixian = null;
    target.btnTixian = null;

    // Listeners are removed through the saved views, because the matching target fields were set
    // to null just above.
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvQuanbutixianView.setOnClickListener(null);
    tvQuanbutixianView = null;
    btnTixianView.setOnClickListener(null);
    btnTixianView = null;
  }
}
