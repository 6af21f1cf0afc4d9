/*
 * Fills the adapter's nameView and idView from the name and id TextViews of a role_list row, and
 * nulls both on unbind. Each lookup throws if the id is missing or the view is not a TextView.
 * unbind drops the target before clearing the fields, so a second call throws.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class RoleSpinnerCustomList_ViewBinding implements Unbinder {
  private RoleSpinnerCustomList target;

  public RoleSpinnerCustomList_ViewBinding(RoleSpinnerCustomList target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.id, "field 'idView'", TextView.class);
  }

  @Override
  public void unbind() {
    RoleSpinnerCustomList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.idView = null;
  }
}
