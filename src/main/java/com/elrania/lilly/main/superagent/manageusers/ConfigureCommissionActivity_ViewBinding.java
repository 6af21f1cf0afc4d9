/*
 * Connects ConfigureCommissionActivity's views and listeners for ButterKnife, which builds it from
 * ButterKnife.bind in the activity's onCreate. The constructor finds each required view by id,
 * assigns it to the activity's field, and attaches a text watcher, an item-selected listener and
 * debounced click listeners that forward to the activity's methods. unbind reverses this by
 * clearing the fields and detaching the listeners.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class ConfigureCommissionActivity_ViewBinding implements Unbinder {
  private ConfigureCommissionActivity target;

  private View commissionView;
  private TextWatcher commissionTextWatcher;
  private View networkSpinnerView;
  private View submitView;
  private View cancelView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content layout can be
   * found.
   */
  public ConfigureCommissionActivity_ViewBinding(ConfigureCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigureCommissionActivity_ViewBinding(final ConfigureCommissionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.commission, "field 'commissionAmt' and method 'checkCommissionAmount'");
    target.commissionAmt = Utils.castView(view, R.id.commission, "field 'commissionAmt'", EditText.class);
    commissionView = view;
    // Only onTextChanged is forwarded, with its four arguments passed through unchanged; the other
    // two callbacks do nothing.
    commissionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkCommissionAmount(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(commissionTextWatcher);
    view = Utils.findRequiredView(source, R.id.network, "field 'networkView' and method 'selectNetwork'");
    target.networkView = Utils.castView(view, R.id.network, "field 'networkView'", Spinner.class);
    networkSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards every selection with the same parent, view, position and id arguments the
        // spinner supplies.
        target.selectNetwork(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'submitForm'");
    target.submitBtn = Utils.castView(view, R.id.submit, "field 'submitBtn'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel_btn, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errormessage, "field 'errorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigureCommissionActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionAmt = null;
    target.networkView = null;
    target.submitBtn = null;
    target.cancel = null;
    target.progressBar = null;
    target.messageView = null;
    target.errorMessage = null;

    ((TextView) commissionView).removeTextChangedListener(commissionTextWatcher);
    // Detaching the watcher and listeners leaves the views holding no references to this binding
    // or the activity.
    commissionTextWatcher = null;
    commissionView = null;
    ((AdapterView<?>) networkSpinnerView).setOnItemSelectedListener(null);
    networkSpinnerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
