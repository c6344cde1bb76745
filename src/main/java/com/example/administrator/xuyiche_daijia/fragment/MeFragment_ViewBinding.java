/*
 * Connects MeFragment's six view fields to views in the inflated layout by id, checking each
 * view's type, and later releases them. Every lookup is required, so a missing id or a wrong type
 * fails during binding. unbind nulls the fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.icEwcode = Utils.findRequiredViewAsType(source, R.id.icEwcode, "field 'icEwcode'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvDate = null;
    target.tvWeather = null;
    target.icEwcode = null;
    target.recyclerView = null;
  }
}
