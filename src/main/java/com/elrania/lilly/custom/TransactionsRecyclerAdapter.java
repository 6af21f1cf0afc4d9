/*
 * Two list adapters for the transaction history. TransactionsRecyclerAdapter fills one row per
 * ContentItem with its amount, date, network, number, reference, commission and status icon, and
 * animates each row as it is bound. Rows whose status is "1" show a repeat button, and clicks on
 * it go to a RepeatQuickRechargeListener set through setCustomButtonListner. The ViewHolder's
 * fields are filled by the generated binding class through ButterKnife.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionsRecyclerAdapter extends RecyclerView.Adapter<TransactionsRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up after the
     * next notify call.
     */
    private List<ContentItem> info;
    private static final int FADE_DURATION = 1000;
    private Context context;
    /**
     * Starts at -1 so that the first bound row, position 0, counts as moving down the list and
     * gets the up_from_bottom animation.
     */
    private int lastPosition = -1;
    private RepeatQuickRechargeListener customListener;

    public TransactionsRecyclerAdapter(List<ContentItem> info) {
        this.info = info;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_items, parent, false);
        // The context is captured here because onBindViewHolder and setAnimation use it to read
        // strings and load animations, and RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The amount is grouped by the device locale. For example, 1500 becomes "1,500" in an
        // English locale, and the row then reads as the naira string followed by "1,500".
        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());

        // The naira string resource is parsed as HTML, so it may hold an entity for the currency
        // sign.
        holder.transactionAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), amount));
        holder.transactionDateTime.setText(String.format("%s", getDateTime(info.get(position).getCreatedDate())));

        holder.transactionNetwork.setText(info.get(position).getNetworkName());
        holder.transactionNumber.setText(info.get(position).getToMsisdn());
        holder.referenceId.setText(String.format("Ref: %s", info.get(position).getTransactionId()));
        // Only status "1" shows the repeat button. "0" and "-1" each get their own icon, and any
        // other value clears the icon and hides the button. A null status throws here.
        if (info.get(position).getStatus().equals("1")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.retryCharge.setVisibility(View.VISIBLE);
        } else if (info.get(position).getStatus().equals("0")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
            holder.retryCharge.setVisibility(View.GONE);
        } else if (info.get(position).getStatus().equals("-1")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_access_time_black_24dp);
            holder.retryCharge.setVisibility(View.GONE);
        } else {
            holder.transactionStatusImage.setBackgroundResource(0);
            holder.retryCharge.setVisibility(View.GONE);
        }

        // The commission is shown with two decimals in the default locale. For example, 12.5 is
        // shown as "12.50".
        holder.commissionAmount.setText(String.format("%.2f", info.get(position).getCommission()));
        holder.retryCharge.setTag(position);

        // The click handler uses the position captured when the row was bound. Exceptions from the
        // listener are caught and printed, and this includes the case where no listener has been
        // set.
        holder.retryCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position), holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * The fields are package-private so that the generated ViewHolder binding can assign them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transaction_phone_number)
        TextView transactionNumber;

        @BindView(R.id.transaction_date)
        TextView transactionDateTime;

        @BindView(R.id.transaction_network)
        TextView transactionNetwork;

        @BindView(R.id.transaction_amount)
        TextView transactionAmount;

        @BindView(R.id.transaction_commission_amount)
        TextView commissionAmount;

        @BindView(R.id.retry_recharge)
        Button retryCharge;

        @BindView(R.id.reference_id)
        TextView referenceId;

        @BindView(R.id.transaction_status_image)
        View transactionStatusImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    /**
     * Picks the animation from the scroll direction. If the last bound row was 5, binding row 6
     * plays up_from_bottom, while binding row 4 plays down_from_top. The position is then recorded
     * for the next bind.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ?
                R.anim.up_from_bottom : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;

    }

    /**
     * createdDate is epoch milliseconds. The pattern gives the day and month without leading zeros
     * and a 12-hour time with an AM/PM marker, in the default time zone and locale.
     */
    private String getDateTime(long createdDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy hh:mm aa");
        Date date = new Date(createdDate);
        return sdf.format(date);

    }

    /**
     * The callback receives the row position, its item and its holder, so the receiver can act on
     * the repeat without looking the item up again.
     */
    public interface RepeatQuickRechargeListener {
        void onRepeatQuickRechargeClickListner(int position, ContentItem result, ViewHolder holder);
    }

    public void setCustomButtonListner(RepeatQuickRechargeListener listener) {
        this.customListener = listener;
    }
}
