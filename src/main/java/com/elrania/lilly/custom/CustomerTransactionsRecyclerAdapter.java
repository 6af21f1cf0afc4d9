/*
 * Shows a customer's quick recharge transactions in a RecyclerView, one row per ContentItem.
 * onCreateViewHolder inflates the row and saves the parent's Context for later binds.
 * onBindViewHolder fills the amount, date, network, number, type and payment reference, then sets
 * a status icon from the textual status. Retry clicks on any row go to the listener set through
 * setCustomButtonListner. lastPosition carries across binds to choose each row's slide direction.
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

import androidx.annotation.NonNull;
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

public class CustomerTransactionsRecyclerAdapter extends RecyclerView.Adapter<CustomerTransactionsRecyclerAdapter.ViewHolder> {

    /**
     * Milliseconds used by both the fade and the scale animation.
     */
    private static final int FADE_DURATION = 1000;
    /**
     * -1 makes the first bind count as moving down the list.
     */
    private int lastPosition = -1;
    /**
     * Items come from the quick recharge transactions model, not the agent airtime model used by
     * the other transaction adapter.
     */
    private List<ContentItem> info;
    /**
     * Filled in onCreateViewHolder; onBindViewHolder relies on a holder having been created first.
     */
    private Context context;

    /**
     * Package-visible and null until set; a click before it is set throws inside onClick, and that
     * exception is caught and printed.
     */
    RepeatQuickRechargeListener customListener;

    public interface RepeatQuickRechargeListener {
        void onRepeatQuickRechargeClickListner(int position, ContentItem data, ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.transaction_status_image)
        View transactionStatusImage;
        @BindView(R.id.transaction_phone_number)
        TextView transactionNumber;
        @BindView(R.id.transaction_date)
        TextView transactionDateTime;
        @BindView(R.id.transaction_network)
        TextView transactionNetwork;
        @BindView(R.id.transaction_amount)
        TextView transactionAmount;
        @BindView(R.id.retry_recharge)
        Button retryCharge;
        @BindView(R.id.reference_id)
        TextView referenceId;
        @BindView(R.id.transaction_type)
        TextView transactionType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public CustomerTransactionsRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        // Enables vector drawables from resources process-wide, so the status icons can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row keeps its layout params and the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_transaction_list_items, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomerTransactionsRecyclerAdapter.ViewHolder holder, final int position) {

        // Digits are grouped by the device locale and the naira sign goes in front, e.g. 2500
        // becomes the sign followed by "2,500".
        String amountFormatted = NumberFormat.getNumberInstance(Locale.getDefault()).format(this.info.get(position).getAmount());
        holder.transactionAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), amountFormatted));
        holder.transactionDateTime.setText(String.format("%s", getDateTime(this.info.get(position).getCreatedDate())));
        holder.transactionNetwork.setText(this.info.get(position).getNetworkName());
        holder.transactionNumber.setText(this.info.get(position).getToMsisdn());
        // Underscores become spaces but the case is kept, e.g. "QUICK_RECHARGE" shows as "QUICK
        // RECHARGE"; a null type throws.
        String transactionType = this.info.get(position).getTransactionType().replaceAll("_", " ");
        holder.transactionType.setText(transactionType);
        // A null payment reference throws here, before the status is read.
        holder.referenceId.setText(String.format("Ref: %s", this.info.get(position).getPaymentRef().toString()));

        // Status is compared as text, and a null status throws. Any other value clears the icon
        // that a recycled holder had.
        if (this.info.get(position).getStatus().equals("1")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
        } else if (this.info.get(position).getStatus().equals("0")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
        } else if (this.info.get(position).getStatus().equals("-1")) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_access_time_black_24dp);
        } else {
            holder.transactionStatusImage.setBackgroundResource(0);
        }

        // Retry visibility is never changed in this adapter, so the button shows as the row layout
        // declares on every row.
        holder.retryCharge.setTag(position);
        // position and holder are captured from this bind, so the click reports the item bound
        // here even if the list has changed since.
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

        // Runs on each bind, so rows rebound while on screen animate again.
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so changes need an adapter notify call to show.
        return this.info.size();
    }


    /**
     * Fades the view in from fully transparent over one second.
     */
    private void setFadeAnimation(View viewToAnimate) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        viewToAnimate.startAnimation(anim);
    }

    /**
     * Grows the view from nothing to full size about its centre over one second.
     */
    private void setScaleAnimation(View viewToAnimate) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        viewToAnimate.startAnimation(anim);
    }


    /**
     * Higher positions than the last bound one slide up from the bottom, and others slide down
     * from the top; e.g. after 3, binding 2 uses down_from_top. lastPosition is then set to the
     * new position.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }

    /**
     * Milliseconds since the epoch, shown in the device time zone as day/month/year without
     * padding and a 12-hour time with an AM/PM marker.
     */
    private String getDateTime(long timeStamp) {
        Date dateCreated = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/M/yyyy hh:mm aa");
        return simpleDateFormat.format(dateCreated);
    }

    public void setCustomButtonListner(RepeatQuickRechargeListener listener) {
        this.customListener = listener;
    }
}
