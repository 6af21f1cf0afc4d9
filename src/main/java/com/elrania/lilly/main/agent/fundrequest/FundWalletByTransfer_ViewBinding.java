/*
 * Wires a FundWalletByTransfer screen's views and handlers from a view hierarchy, and removes them
 * again. The constructor finds each required view by id and stores it in the target's fields. It
 * attaches a text watcher to the amount field, and debounced click listeners to the four
 * preset-amount buttons, the fund button and the history button. It keeps its own reference to
 * each view that gets a listener. unbind clears the target's view fields and then detaches every
 * listener through those kept references, so the views stop holding the target.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FundWalletByTransfer_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FundWalletByTransfer target;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher amountTextWatcher;

  /**
   * The views that get listeners are also held here because unbind nulls the target's fields first
   * and still needs these views to clear their listeners.
   */
  private View amountViewRef;

  private View fiftyNairaViewRef;

  private View oneHundredNairaViewRef;

  private View fiveHundredNairaViewRef;

  private View oneThousandNairaViewRef;

  private View fundViewRef;

  private View allWalletRequestViewRef;

  public FundWalletByTransfer_ViewBinding(FundWalletByTransfer target) {
    // Uses the activity window's decor view as the root, so every id below is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired or cast call throws if the id is absent or the view has the wrong type, and
   * puts the quoted description in the message. A layout missing any of these views therefore
   * fails here at bind time.
   */
  public FundWalletByTransfer_ViewBinding(final FundWalletByTransfer target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.amount, "field 'amountView' and method 'checkAmount'");
    target.amountView = Utils.castView(view, R.id.amount, "field 'amountView'", EditText.class);
    amountViewRef = view;
    // Only onTextChanged forwards anything: it passes the text, start, before and count to
    // checkAmount unchanged. The other two callbacks are empty.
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
    view = Utils.findRequiredView(source, R.id.fifty_naira, "field 'fiftyNairaBtn' and method 'fifty'");
    target.fiftyNairaBtn = Utils.castView(view, R.id.fifty_naira, "field 'fiftyNairaBtn'", Button.class);
    fiftyNairaViewRef = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls fifty once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fifty();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_hundred_naira, "field 'oneHundredNairaBtn' and method 'one_hundred_naira'");
    target.oneHundredNairaBtn = Utils.castView(view, R.id.one_hundred_naira, "field 'oneHundredNairaBtn'", Button.class);
    oneHundredNairaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn' and method 'five_hundred_naira'");
    target.fiveHundredNairaBtn = Utils.castView(view, R.id.five_hundred_naira, "field 'fiveHundredNairaBtn'", Button.class);
    fiveHundredNairaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five_hundred_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_thousand_naira, "field 'oneThousandNairaBtn' and method 'one_thousand_naira'");
    target.oneThousandNairaBtn = Utils.castView(view, R.id.one_thousand_naira, "field 'oneThousandNairaBtn'", Button.class);
    oneThousandNairaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_thousand_naira();
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_btn, "field 'fundBtn' and method 'fundWallet'");
    target.fundBtn = Utils.castView(view, R.id.fund_btn, "field 'fundBtn'", Button.class);
    fundViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fundWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_wallet_request, "field 'allWalletRequestBtn' and method 'getAllWalletRequestHistory'");
    target.allWalletRequestBtn = Utils.castView(view, R.id.view_all_wallet_request, "field 'allWalletRequestBtn'", Button.class);
    allWalletRequestViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAllWalletRequestHistory();
      }
    });
    // These five views have no handlers, so each is found and cast in one step and needs no kept
    // reference.
    target.walletListsView = Utils.findRequiredViewAsType(source, R.id.fund_request_transaction_lists, "field 'walletListsView'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.fundBtnLayout = Utils.findRequiredViewAsType(source, R.id.fund_btn_layout, "field 'fundBtnLayout'", LinearLayout.class);
    target.noFundWallet = Utils.findRequiredViewAsType(source, R.id.no_fund_wallet_transactions, "field 'noFundWallet'", TextView.class);
  }

  @Override
  public void unbind() {
    FundWalletByTransfer target = this.target;
    // Guards against a second unbind. The target is cleared before anything else, so a repeated
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.amountView = null;
    target.fiftyNairaBtn = null;
    target.oneHundredNairaBtn = null;
    target.fiveHundredNairaBtn = null;
    target.oneThousandNairaBtn = null;
    target.fundBtn = null;
    target.allWalletRequestBtn = null;
    target.walletListsView = null;
    target.cardView = null;
    target.progressBar = null;
    target.fundBtnLayout = null;
    target.noFundWallet = null;

    ((TextView) amountViewRef).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountViewRef = null;
    fiftyNairaViewRef.setOnClickListener(null);
    fiftyNairaViewRef = null;
    oneHundredNairaViewRef.setOnClickListener(null);
    oneHundredNairaViewRef = null;
    fiveHundredNairaViewRef.setOnClickListener(null);
    fiveHundredNairaViewRef = null;
    oneThousandNairaViewRef.setOnClickListener(null);
    oneThousandNairaViewRef = null;
    fundViewRef.setOnClickListener(null);
    fundViewRef = null;
    allWalletRequestViewRef.setOnClickListener(null);
    allWalletRequestViewRef = null;
  }
}
