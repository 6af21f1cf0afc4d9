/*
 * Binds a QuickRechargeFragment's views from a source view tree and routes their events to
 * fragment methods. The constructor looks up each required view by id, casts it into the matching
 * fragment field, and attaches a listener that forwards clicks, text changes or spinner selections
 * to the fragment. Each view that gets a listener is also kept in a private field of this class,
 * so unbind can later detach that same listener. unbind nulls the fragment's fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.elrania.lilly.main.agent.quickrecharge;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elrania.lilly.R;

/**
 * Holds the fragment until unbind, plus one View field for each view that was given a listener;
 * views bound only as references are not kept here.
 */
public class QuickRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect that bindings were
   * already cleared.
   */
  private QuickRechargeFragment target;

  private View view2131296831;

  /**
   * Kept so that unbind can pass this exact instance to removeTextChangedListener, which only
   * removes the watcher object that was added; it is paired with view2131297016, the amount field.
   */
  private TextWatcher view2131297016TextWatcher;

  private View view2131296711;

  private TextWatcher view2131296711TextWatcher;

  private View view2131296462;

  private View view2131297016;

  private View view2131296939;

  private View view2131297024;

  private View view2131297021;

  private View view2131296978;

  private View view2131296346;

  private View view2131296379;

  private View view2131296477;

  public QuickRechargeFragment_ViewBinding(final QuickRechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and quotes the description in its
    // message, so a layout missing any of these views fails here, at binding time.
    view = Utils.findRequiredView(source, R.id.phone_contact_view, "field 'phoneContactView' and method 'openPhoneContact'");
    // castView throws unless the found view is an ImageButton, so changing this widget's type in
    // the layout also means changing the field.
    target.phoneContactView = Utils.castView(view, R.id.phone_contact_view, "field 'phoneContactView'", ImageButton.class);
    view2131296831 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls openPhoneContact only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneContact();
      }
    });
    target.nairaTextView = Utils.findRequiredViewAsType(source, R.id.naira_sign, "field 'nairaTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'checkPhoneNumber'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    view2131296711 = view;
    // Only onTextChanged forwards; checkPhoneNumber receives the text, start, replaced length and
    // inserted length of every edit unchanged.
    view2131296711TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296711TextWatcher);
    view = Utils.findRequiredView(source, R.id.network, "field 'networkView' and method 'selectNetwork'");
    target.networkView = Utils.castView(view, R.id.network, "field 'networkView'", Spinner.class);
    view2131296462 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectNetwork(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'checkAmount'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", EditText.class);
    view2131297016 = view;
    // Same pattern as the phone field, forwarding every edit of the amount field to checkAmount.
    view2131297016TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131297016TextWatcher);
    // This button and the three after it each get their own listener and field, and each calls its
    // own fragment method with no arguments.
    view = Utils.findRequiredView(source, R.id.fifty_naira, "field 'fiftyNairaBtn' and method 'fifty'");
    target.fiftyNairaBtn = Utils.castView(view, R.id.fifty_naira, "field 'fiftyNairaBtn'", Button.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fifty();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_hundred_naira, "field 'oneHundredNairaBtn' and method 'one_hundred_naira'");
    target.oneHundredNairaBtn = Utils.castView(view, R.id.one_hundred_naira, "field 'oneHundredNairaBtn'", Button.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn' and method 'five_hundred_naira'");
    target.fiveHundredNairaBtn = Utils.castView(view, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn'", Button.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_thousand_naira, "field 'oneThousandNairaBtn' and method 'one_thousand_naira'");
    target.oneThousandNairaBtn = Utils.castView(view, R.id.one_thousand_naira, "field 'oneThousandNairaBtn'", Button.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_thousand_naira();
      }
    });
    // Clicking the recharge button calls previewAirtimeRequest; this file does nothing else with
    // the entered values.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'previewAirtimeRequest'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewAirtimeRequest();
      }
    });
    // These three views are reference only and get no listeners.
    target.frequentRechargeView = Utils.findRequiredViewAsType(source, R.id.frequent_recharge, "field 'frequentRechargeView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.noLastThreeRecharge = Utils.findRequiredViewAsType(source, R.id.no_last_three_recharge, "field 'noLastThreeRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_file_btn, "field 'uploadFileBtn' and method 'viewFundWalletPage'");
    // Must be the FloatingActionButton type imported above, or castView throws.
    target.uploadFileBtn = Utils.castView(view, R.id.upload_file_btn, "field 'uploadFileBtn'", FloatingActionButton.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewFundWalletPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_bar_background, "field 'floatingBarView' and method 'hideFloatingBarMenu'");
    // Stored as a plain View without castView, so any widget type in the layout works for this id.
    target.floatingBarView = view;
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFloatingBarMenu();
      }
    });
  }

  @Override
  public void unbind() {
    QuickRechargeFragment target = this.target;
    // Guard that makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields first means its code sees null views from this point on.
    target.phoneContactView = null;
    target.nairaTextView = null;
    target.phoneNumber = null;
    target.networkView = null;
    target.amount = null;
    target.fiftyNairaBtn = null;
    target.oneHundredNairaBtn = null;
    target.fiveHundredNairaBtn = null;
    target.oneThousandNairaBtn = null;
    target.rechargeBtn = null;
    target.frequentRechargeView = null;
    target.progressBar = null;
    target.noLastThreeRecharge = null;
    target.uploadFileBtn = null;
    target.floatingBarView = null;

    // Listeners are detached through this class's own references, because the fragment's fields
    // were nulled just above.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    ((TextView) view2131296711).removeTextChangedListener(view2131296711TextWatcher);
    view2131296711TextWatcher = null;
    view2131296711 = null;
    ((AdapterView<?>) view2131296462).setOnItemSelectedListener(null);
    view2131296462 = null;
    ((TextView) view2131297016).removeTextChangedListener(view2131297016TextWatcher);
    view2131297016TextWatcher = null;
    view2131297016 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
