/*
 * ButterKnife view binding for SystemFragment. The constructor finds recyclerView and
 * refreshLayout by id in the source view and assigns them to the fragment, and the lookup fails if
 * a view is missing or has the wrong type. unbind sets both fields to null, and a second call
 * throws IllegalStateException.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  @UiThread
  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
