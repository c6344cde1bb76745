/*
 * Looks up NearbyFragment's tvNumber and cbChoose by id with type checks and assigns them to its
 * fields. unbind clears both fields and the target, and throws IllegalStateException if it is
 * called again.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xuyiche_daijia.R;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.cbChoose = null;
  }
}
