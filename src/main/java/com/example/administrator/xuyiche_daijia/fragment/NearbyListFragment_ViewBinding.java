/*
 * Binds NearbyListFragment's four view fields by id and routes clicks on tvSearch and cur_location
 * to its onClick. The two clickable views are also kept in this object so that unbind can detach
 * their listeners. unbind clears the fragment's fields and the target first, so calling it twice
 * throws IllegalStateException.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NearbyListFragment_ViewBinding implements Unbinder {
  private NearbyListFragment target;

  private View tvSearchView;

  private View curLocationView;

  public NearbyListFragment_ViewBinding(final NearbyListFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be cast into the field and kept for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // target.onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cur_location, "field 'curLocation' and method 'onClick'");
    target.curLocation = Utils.castView(view, R.id.cur_location, "field 'curLocation'", TextView.class);
    curLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearbyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.curLocation = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners releases the anonymous classes, which still hold the fragment through
    // the captured target.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    curLocationView.setOnClickListener(null);
    curLocationView = null;
  }
}
