/*
 * Connects the views of a DataActivity's layout to that activity's fields, and routes their events
 * to its methods. The events are clicks on the checkbox, the contact button and the recharge
 * button, text changes in the phone number field, and item selection in the two spinners. The
 * constructor finds each view by id, casts it, stores it on the target, and keeps its own
 * reference to every view that received a listener. unbind may run only once after binding; it
 * nulls the target's fields and then detaches each listener through those kept references.
 */
package com.elrania.lilly.main.customer.data;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private DataActivity target;

  /**
   * These view references let unbind remove listeners even after it has already nulled the
   * activity's own fields.
   */
  private View view2131296581;

  private View view2131296647;

  private View view2131296648;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131296648TextWatcher;

  private View view2131296596;

  private View view2131296411;

  private View view2131296730;

  public DataActivity_ViewBinding(DataActivity target) {
    // Views are searched from the window's decor view, so the activity's layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.my_number, "field 'myNumberCheckBox' and method 'getCustomerNumber'");
    target.myNumberCheckBox = Utils.castView(view, R.id.my_number, "field 'myNumberCheckBox'", CheckBox.class);
    view2131296581 = view;
    // The debouncing listener drops rapid repeat clicks, so getCustomerNumber is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCustomerNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_contact_view, "field 'phoneContactView' and method 'openPhoneContact'");
    target.phoneContactView = Utils.castView(view, R.id.phone_contact_view, "field 'phoneContactView'", ImageButton.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPhoneContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'checkPhoneNumber'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    view2131296648 = view;
    view2131296648TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.checkPhoneNumber(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        
      }

      @Override
      public void afterTextChanged(Editable editable) {
        
      }
    };
    ((TextView) view).addTextChangedListener(view2131296648TextWatcher);
    view = Utils.findRequiredView(source, R.id.network, "field 'networkView' and method 'selectNetwork'");
    target.networkView = Utils.castView(view, R.id.network, "field 'networkView'", Spinner.class);
    view2131296596 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        target.selectNetwork(parent, selected, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        
      }
    });
    view = Utils.findRequiredView(source, R.id.data, "field 'dataView' and method 'selectData'");
    target.dataView = Utils.castView(view, R.id.data, "field 'dataView'", Spinner.class);
    view2131296411 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        target.selectData(parent, selected, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'previewAirtimeRequest'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.previewAirtimeRequest();
      }
    });
    // These four views get no listeners, so no reference to them is kept here and unbind only
    // nulls the activity's fields.
    target.frequentRechargeView = Utils.findRequiredViewAsType(source, R.id.frequent_recharge, "field 'frequentRechargeView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.lastThreeRechargeLayout = Utils.findRequiredViewAsType(source, R.id.last_three_recharge_layout, "field 'lastThreeRechargeLayout'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call hits the check above.
    this.target = null;

    target.myNumberCheckBox = null;
    target.phoneContactView = null;
    target.phoneNumber = null;
    target.networkView = null;
    target.dataView = null;
    target.rechargeBtn = null;
    target.frequentRechargeView = null;
    target.progressBar = null;
    target.lastThreeRechargeLayout = null;
    target.toolbar = null;

    // Removing the listeners stops these views from holding callbacks that refer to the unbound
    // activity.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    ((TextView) view2131296648).removeTextChangedListener(view2131296648TextWatcher);
    view2131296648TextWatcher = null;
    view2131296648 = null;
    ((AdapterView<?>) view2131296596).setOnItemSelectedListener(null);
    view2131296596 = null;
    ((AdapterView<?>) view2131296411).setOnItemSelectedListener(null);
    view2131296411 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}
