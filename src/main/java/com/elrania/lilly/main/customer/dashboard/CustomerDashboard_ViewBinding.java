/*
 * Connects CustomerDashboard's view fields and click methods to the views of its window, and
 * undoes that on unbind. The constructor looks up each id in the given root view and stores the
 * typed view in the matching field; for the three tile layouts it also keeps the view and attaches
 * a click listener that calls the tile's method. unbind clears the fields and those listeners
 * together and can run only once.
 */
package com.elrania.lilly.main.customer.dashboard;

import android.view.View;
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

public class CustomerDashboard_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    private CustomerDashboard target;

    /**
     * Kept only so unbind can remove the listeners from these three views.
     */
    private View buyAirtimeClickView;
    private View buyDataClickView;
    private View myTransactionClickView;

    public CustomerDashboard_ViewBinding(CustomerDashboard customerDashboard) {
        // Uses the decor view as the search root, so every id in the window can be found; the
        // content view must already be set.
        this(customerDashboard, customerDashboard.getWindow().getDecorView());
    }

    public CustomerDashboard_ViewBinding(final CustomerDashboard target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails with an exception whose message names the
        // field given here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // Looked up and cast in two steps because the same view serves both as a field and as the
        // click-listener owner.
        view = Utils.findRequiredView(source, R.id.buy_airtime_layout, "field 'buyAirtimeLayout' and method 'displayAirtimePage'");
        target.buyAirtimeLayout = Utils.castView(view, R.id.buy_airtime_layout, "field 'buyAirtimeLayout'", LinearLayout.class);
        buyAirtimeClickView = view;
        // The debouncing listener suppresses rapid repeated taps, so one burst of taps opens the
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.displayAirtimePage(); }
        });

        view = Utils.findRequiredView(source, R.id.buy_data_layout, "field 'buyDataLayout' and method 'displayDataPage'");
        target.buyDataLayout = Utils.castView(view, R.id.buy_data_layout, "field 'buyDataLayout'", LinearLayout.class);
        buyDataClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.displayDataPage(); }
        });

        view = Utils.findRequiredView(source, R.id.my_transaction_layout, "field 'myTransactionLayout' and method 'displayRecentTransactionsPage'");
        target.myTransactionLayout = Utils.castView(view, R.id.my_transaction_layout, "field 'myTransactionLayout'", LinearLayout.class);
        myTransactionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.displayRecentTransactionsPage(); }
        });

        target.frequentRechargeView = Utils.findRequiredViewAsType(source, R.id.frequent_recharge, "field 'frequentRechargeView'", RecyclerView.class);
        target.recentTransactionsView = Utils.findRequiredViewAsType(source, R.id.recent_transactions, "field 'recentTransactionsView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.recentTransactionsTitle = Utils.findRequiredViewAsType(source, R.id.recent_transactions_title, "field 'recentTransactionsTitle'", TextView.class);
        target.frequentRechargeTitle = Utils.findRequiredViewAsType(source, R.id.frequent_recharge_title, "field 'frequentRechargeTitle'", TextView.class);
        target.noFrequentRecharge = Utils.findRequiredViewAsType(source, R.id.no_frequent_recharge, "field 'noFrequentRecharge'", TextView.class);
        target.noRecentTransactions = Utils.findRequiredViewAsType(source, R.id.no_recent_transactions, "field 'noRecentTransactions'", TextView.class);
        target.transactionCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'transactionCardView'", CardView.class);
        target.sellAirtimeView = Utils.findRequiredViewAsType(source, R.id.sell_airtime, "field 'sellAirtimeView'", TextView.class);
        target.sellDataView = Utils.findRequiredViewAsType(source, R.id.sell_data, "field 'sellDataView'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerDashboard target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.buyAirtimeLayout = null;
        target.buyDataLayout = null;
        target.myTransactionLayout = null;
        target.frequentRechargeView = null;
        target.recentTransactionsView = null;
        target.progressBar = null;
        target.recentTransactionsTitle = null;
        target.frequentRechargeTitle = null;
        target.noFrequentRecharge = null;
        target.noRecentTransactions = null;
        target.transactionCardView = null;
        target.sellAirtimeView = null;
        target.sellDataView = null;

        // Removing the listeners stops these views from holding the activity through their click
        // callbacks.
        buyAirtimeClickView.setOnClickListener(null);
        buyAirtimeClickView = null;
        buyDataClickView.setOnClickListener(null);
        buyDataClickView = null;
        myTransactionClickView.setOnClickListener(null);
        myTransactionClickView = null;
    }
}
