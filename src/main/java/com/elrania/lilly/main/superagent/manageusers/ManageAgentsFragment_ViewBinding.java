/*
 * Connects a ManageAgentsFragment to its layout. The constructor looks up each required view under
 * the given root, stores several of them in the fragment's fields, and wires the search box's text
 * changes and three clicks to fragment methods. unbind reverses this by nulling the fragment
 * fields and detaching every listener, and it may be called only once per binding. The view and
 * watcher fields exist so that unbind can reach the same objects the constructor registered.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elrania.lilly.R;

public class ManageAgentsFragment_ViewBinding implements Unbinder {
  private ManageAgentsFragment target;

  private View view7f09020a;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener matches
   * by reference.
   */
  private TextWatcher view7f09020aTextWatcher;

  private View view7f090093;

  private View view7f0900dd;

  private View view7f090092;

  public ManageAgentsFragment_ViewBinding(final ManageAgentsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent under source or
    // the view has a different type.
    target.usersView = Utils.findRequiredViewAsType(source, R.id.users, "field 'usersView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_user, "field 'searchTextView' and method 'searchUser'");
    target.searchTextView = Utils.castView(view, R.id.search_user, "field 'searchTextView'", EditText.class);
    view7f09020a = view;
    // Only onTextChanged forwards to the fragment, passing all four arguments unchanged; the
    // before and after callbacks are left empty.
    view7f09020aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.searchUser(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09020aTextWatcher);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_sub_super_agent, "field 'subSuperAgentMenuBtn' and method 'viewSubSuperAgentActivity'");
    target.subSuperAgentMenuBtn = Utils.castView(view, R.id.create_sub_super_agent, "field 'subSuperAgentMenuBtn'", FloatingActionButton.class);
    view7f090093 = view;
    // A debounced listener, so each accepted click calls viewSubSuperAgentActivity on the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewSubSuperAgentActivity();
      }
    });
    // The background is stored without a cast, as a plain View, and tapping it closes the floating
    // menu through hideFloatingBarMenu.
    view = Utils.findRequiredView(source, R.id.floating_bar_background, "field 'floatingBarView' and method 'hideFloatingBarMenu'");
    target.floatingBarView = view;
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideFloatingBarMenu();
      }
    });
    // This view gets no fragment field; only its click is bound, so view7f090092 is the sole
    // handle unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.create_agent, "method 'viewAgentActivity'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAgentActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ManageAgentsFragment target = this.target;
    // A repeat call throws here, before any field is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersView = null;
    target.searchTextView = null;
    target.progressBar = null;
    target.errorMessageView = null;
    target.subSuperAgentMenuBtn = null;
    target.floatingBarView = null;

    ((TextView) view7f09020a).removeTextChangedListener(view7f09020aTextWatcher);
    view7f09020aTextWatcher = null;
    view7f09020a = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
