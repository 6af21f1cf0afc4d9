/*
 * Connects AgentQuickRechargeSummary to its layout: the constructor finds each required view by
 * id, casts it, stores it in the activity's fields and adds debounced click listeners that call
 * retryRecharge and goBack. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind undoes this by nulling the activity's fields and
 * removing both listeners, and a second call throws because target is cleared on the first.
 */
package com.elrania.lilly.main.agent.quickrecharge.quickrechargesummary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class AgentQuickRechargeSummary_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as its already-cleared flag.
     */
    private AgentQuickRechargeSummary target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity's
     * own fields are nulled.
     */
    private View retryRechargeView;
    private View backButtonView;

    public AgentQuickRechargeSummary_ViewBinding(AgentQuickRechargeSummary target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgentQuickRechargeSummary_ViewBinding(final AgentQuickRechargeSummary target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.rechargeStatusMessage = Utils.findRequiredViewAsType(source, R.id.recharge_status_message, "field 'rechargeStatusMessage'", TextView.class);
        target.rechargeStatusImage = Utils.findRequiredViewAsType(source, R.id.recharge_status_image, "field 'rechargeStatusImage'", ImageView.class);
        target.transactionId = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'transactionId'", TextView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", TextView.class);
        target.network = Utils.findRequiredViewAsType(source, R.id.network_name, "field 'network'", TextView.class);
        target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.retry_recharge, "field 'retryRecharge' and method 'retryRecharge'");
        target.retryRecharge = Utils.castView(view, R.id.retry_recharge, "field 'retryRecharge'", Button.class);
        retryRechargeView = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick
        // double tap does not start MainActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryRecharge();
            }
        });

        target.commisionAmountView = Utils.findRequiredViewAsType(source, R.id.commission_amount, "field 'commisionAmountView'", TextView.class);
        // The same local variable is reused for the second clickable view; its value was already
        // saved in retryRechargeView.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backBtn' and method 'goBack'");
        target.backBtn = Utils.castView(view, R.id.back_button, "field 'backBtn'", ImageButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        AgentQuickRechargeSummary target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes any later unbind call hit the
        // exception above.
        this.target = null;

        target.rechargeStatusMessage = null;
        target.rechargeStatusImage = null;
        target.transactionId = null;
        target.dateTime = null;
        target.mobileNumber = null;
        target.network = null;
        target.amountView = null;
        target.retryRecharge = null;
        target.commisionAmountView = null;
        target.backBtn = null;

        // Listeners are removed so the views no longer hold callbacks that point back to the
        // activity.
        retryRechargeView.setOnClickListener(null);
        retryRechargeView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
