/*
 * Binds MainActivitySuperAgent's toolbar and bottomNavigationView fields to the views with ids
 * toolbar and navigation, and sets them back to null on unbind.
 */
package com.elrania.lilly.main.superagent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrania.lilly.R;

public class MainActivitySuperAgent_ViewBinding implements Unbinder {
  private MainActivitySuperAgent target;

  @UiThread
  public MainActivitySuperAgent_ViewBinding(MainActivitySuperAgent target) {
    // With no source view given, the lookup starts from the window's decor view, which holds the
    // whole content layout, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivitySuperAgent_ViewBinding(MainActivitySuperAgent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivitySuperAgent target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomNavigationView = null;
  }
}
