/*
 * Looks up FundRequest's toolbar, tab layout and view pager by id, by default under the activity
 * window's decor view, and stores them in its fields, throwing if any is missing or of another
 * type; unbind nulls them again.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elrania.lilly.R;

public class FundRequest_ViewBinding implements Unbinder {
  private FundRequest target;

  public FundRequest_ViewBinding(FundRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundRequest_ViewBinding(FundRequest target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FundRequest target = this.target;
    // Target is nulled before the fields, so any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
