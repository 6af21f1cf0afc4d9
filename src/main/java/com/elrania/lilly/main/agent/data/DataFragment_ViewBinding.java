/*
 * Wires a DataFragment to its inflated layout. The constructor finds each required view by id
 * under the given root, casts it into the fragment's matching field, and attaches listeners that
 * forward clicks, text changes and spinner selections to fragment methods. Views that carry a
 * listener are also kept in private fields, together with the text watcher, so unbind can detach
 * exactly what was attached. unbind nulls the fragment's view fields and removes those listeners,
 * and a second call throws.
 */
package com.elrania.lilly.main.agent.data;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private DataFragment target;

  private View phoneContactSource;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher phoneNumberWatcher;

  private View phoneNumberSource;

  private View networkSource;

  private View dataSource;

  private View rechargeSource;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.phone_contact_view, "field 'phoneContactView' and method 'openPhoneContact'");
    target.phoneContactView = Utils.castView(view, R.id.phone_contact_view, "field 'phoneContactView'", ImageButton.class);
    phoneContactSource = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a quick double
    // tap reaches openPhoneContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'checkPhoneNumber'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    phoneNumberSource = view;
    // Only onTextChanged forwards to the fragment, so checkPhoneNumber gets every edit with its
    // text, start index, replaced length and inserted length; the before and after callbacks do
    // nothing.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPhoneNumber(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.network, "field 'networkView' and method 'selectNetwork'");
    target.networkView = Utils.castView(view, R.id.network, "field 'networkView'", Spinner.class);
    networkSource = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectNetwork(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.data, "field 'dataView' and method 'selectData'");
    target.dataView = Utils.castView(view, R.id.data, "field 'dataView'", Spinner.class);
    dataSource = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectData(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'previewAirtimeRequest'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewAirtimeRequest();
      }
    });
    // These three views get no listener, so no source reference is kept for them and unbind only
    // nulls their fields.
    target.frequentRechargeView = Utils.findRequiredViewAsType(source, R.id.frequent_recharge, "field 'frequentRechargeView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.noLastThreeRecharge = Utils.findRequiredViewAsType(source, R.id.no_last_three_recharge, "field 'noLastThreeRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind fails at the check above instead of
    // running the teardown again.
    this.target = null;

    target.phoneContactView = null;
    target.phoneNumber = null;
    target.networkView = null;
    target.dataView = null;
    target.rechargeBtn = null;
    target.frequentRechargeView = null;
    target.progressBar = null;
    target.noLastThreeRecharge = null;

    // Listeners are detached through the stored source views, because the fragment fields were
    // nulled just above.
    phoneContactSource.setOnClickListener(null);
    phoneContactSource = null;
    ((TextView) phoneNumberSource).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    phoneNumberSource = null;
    ((AdapterView<?>) networkSource).setOnItemSelectedListener(null);
    networkSource = null;
    ((AdapterView<?>) dataSource).setOnItemSelectedListener(null);
    dataSource = null;
    rechargeSource.setOnClickListener(null);
    rechargeSource = null;
  }
}
