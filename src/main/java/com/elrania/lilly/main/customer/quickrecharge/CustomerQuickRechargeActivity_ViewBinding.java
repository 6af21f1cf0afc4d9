/*
 * Connects a CustomerQuickRechargeActivity to the views in its layout through ButterKnife's
 * Unbinder contract. The constructor looks up every required view by id, stores each in a field of
 * the activity, and wires its own listeners so that clicks, text edits and spinner selections call
 * the matching activity methods. The views that carry listeners are also kept in this object.
 * unbind() can then null the activity's fields and detach those listeners once. A second unbind()
 * throws.
 */
package com.elrania.lilly.main.customer.quickrecharge;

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

public class CustomerQuickRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as unbind's first step, so a null here means the bindings
   * are already cleared.
   */
  private CustomerQuickRechargeActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them. Views with
   * no listener go straight into the activity and are not tracked here.
   */
  private View myNumberView;
  private View phoneContactButtonView;
  private View phoneNumberView;
  /**
   * The watcher instance is held because removeTextChangedListener needs the same object that was
   * added. A new watcher would not detach the old one.
   */
  private TextWatcher phoneNumberTextWatcher;
  private View amountView;
  private TextWatcher amountTextWatcher;
  private View networkSpinnerView;
  private View fiftyNairaView;
  private View oneHundredNairaView;
  private View fiveHundredNairaView;
  private View oneThousandNairaView;
  private View rechargeView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content view must already be set, or the required lookups fail.
   */
  public CustomerQuickRechargeActivity_ViewBinding(CustomerQuickRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class raises an exception here,
   * and the quoted description names the field and method in that error. Nothing here needs the
   * fields to be set in this order, since each lookup is independent.
   */
  public CustomerQuickRechargeActivity_ViewBinding(final CustomerQuickRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.my_number, "field 'myNumberCheckBox' and method 'getCustomerNumber'");
    target.myNumberCheckBox = Utils.castView(view, R.id.my_number, "field 'myNumberCheckBox'", CheckBox.class);
    myNumberView = view;
    // The debouncing listener drops rapid repeated clicks while one is being handled. A quick
    // double tap on the check box therefore calls getCustomerNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCustomerNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_contact_view, "field 'phoneContactView' and method 'openPhoneContact'");
    target.phoneContactView = Utils.castView(view, R.id.phone_contact_view, "field 'phoneContactView'", ImageButton.class);
    phoneContactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneContact();
      }
    });
    target.nairaTextView = Utils.findRequiredViewAsType(source, R.id.naira_sign, "field 'nairaTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'checkPhoneNumber'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only onTextChanged is forwarded. It passes the new text plus the start, before and count
    // values, so typing one digit at the end of "0803" arrives as start 4, before 0, count 1. The
    // before and after callbacks do nothing.
    phoneNumberTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'checkAmount'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", EditText.class);
    amountView = view;
    // Works the same way as the phone-number watcher: each edit to the amount field calls
    // checkAmount with the text and change range.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkAmount(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    view = Utils.findRequiredView(source, R.id.network, "field 'networkView' and method 'selectNetwork'");
    target.networkView = Utils.castView(view, R.id.network, "field 'networkView'", Spinner.class);
    networkSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectNetwork(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.fifty_naira, "field 'fiftyNairaBtn' and method 'fifty'");
    target.fiftyNairaBtn = Utils.castView(view, R.id.fifty_naira, "field 'fiftyNairaBtn'", Button.class);
    fiftyNairaView = view;
    // The fixed-amount buttons each call their own activity method with no arguments. Any amount
    // they apply is decided inside the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fifty();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_hundred_naira, "field 'oneHundredNairaBtn' and method 'one_hundred_naira'");
    target.oneHundredNairaBtn = Utils.castView(view, R.id.one_hundred_naira, "field 'oneHundredNairaBtn'", Button.class);
    oneHundredNairaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn' and method 'five_hundred_naira'");
    target.fiveHundredNairaBtn = Utils.castView(view, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn'", Button.class);
    fiveHundredNairaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_thousand_naira, "field 'oneThousandNairaBtn' and method 'one_thousand_naira'");
    target.oneThousandNairaBtn = Utils.castView(view, R.id.one_thousand_naira, "field 'oneThousandNairaBtn'", Button.class);
    oneThousandNairaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_thousand_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'previewAirtimeRequest'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeView = view;
    // Debouncing matters most here, because it keeps a fast double tap from calling
    // previewAirtimeRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewAirtimeRequest();
      }
    });
    // These four views only receive references: no listeners are attached, so unbind just nulls
    // them.
    target.frequentRechargeView = Utils.findRequiredViewAsType(source, R.id.frequent_recharge, "field 'frequentRechargeView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.lastThreeRechargeTitle = Utils.findRequiredViewAsType(source, R.id.last_three_recharge_title, "field 'lastThreeRechargeTitle'", TextView.class);
    target.noRecentTransactions = Utils.findRequiredViewAsType(source, R.id.no_recent_transactions, "field 'noRecentTransactions'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerQuickRechargeActivity target = this.target;
    // Guards against a second unbind. Without it, the listener fields below would already be null
    // and the calls on them would fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a repeated
    // unbind is still rejected.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // itself is still referenced.
    target.toolbar = null;
    target.myNumberCheckBox = null;
    target.phoneContactView = null;
    target.nairaTextView = null;
    target.phoneNumber = null;
    target.amount = null;
    target.networkView = null;
    target.fiftyNairaBtn = null;
    target.oneHundredNairaBtn = null;
    target.fiveHundredNairaBtn = null;
    target.oneThousandNairaBtn = null;
    target.rechargeBtn = null;
    target.frequentRechargeView = null;
    target.progressBar = null;
    target.lastThreeRechargeTitle = null;
    target.noRecentTransactions = null;

    // Each listener captures the activity. Detaching them stops late events from calling into an
    // activity whose view fields are now null.
    myNumberView.setOnClickListener(null);
    myNumberView = null;
    phoneContactButtonView.setOnClickListener(null);
    phoneContactButtonView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    ((AdapterView<?>) networkSpinnerView).setOnItemSelectedListener(null);
    networkSpinnerView = null;
    fiftyNairaView.setOnClickListener(null);
    fiftyNairaView = null;
    oneHundredNairaView.setOnClickListener(null);
    oneHundredNairaView = null;
    fiveHundredNairaView.setOnClickListener(null);
    fiveHundredNairaView = null;
    oneThousandNairaView.setOnClickListener(null);
    oneThousandNairaView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
