/*
 * Shows a list of agent airtime and data transactions in a RecyclerView, one inflated row per
 * ContentItem. onCreateViewHolder inflates the row and saves the parent's Context, which
 * onBindViewHolder then needs for the currency string and the row animation. onBindViewHolder
 * fills every field from the item at that position, picks a status icon and shows the retry button
 * only for status 1. A click on that button goes to the listener given through
 * setCustomButtonListner. lastPosition is shared across binds to choose the slide direction of
 * each row.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elrania.lilly.model.response.agent.airtimedataresponse.ContentItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AirtimeDataTransactionsRecyclerAdapter extends RecyclerView.Adapter<AirtimeDataTransactionsRecyclerAdapter.ViewHolder> {

    /**
     * Duration in milliseconds; read only by setScaleAnimation.
     */
    private static final int FADE_DURATION = 300;
    /**
     * Starts at -1, so the first bound row, at position 0 or more, always counts as moving down
     * the list.
     */
    private int lastPosition = -1;
    private List<ContentItem> info;
    /**
     * Set in onCreateViewHolder, so a row can be bound only after at least one holder has been
     * created.
     */
    private Context context;

    /**
     * Stays null until setCustomButtonListner is called; a retry click before that throws inside
     * onClick, where the exception is caught and printed.
     */
    private RepeatQuickRechargeListener customListener;

    /**
     * Receives the row position, its item and its holder when the retry button of a row is
     * clicked.
     */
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
        @BindView(R.id.transaction_commission_amount)
        TextView commissionAmount;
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


    public AirtimeDataTransactionsRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        // Turns on vector drawables from resources for the whole process, not just this adapter,
        // so the status icons can be vectors.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_items, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AirtimeDataTransactionsRecyclerAdapter.ViewHolder holder, final int position) {

        // Groups digits by the device locale, e.g. 1500 shows as "1,500" in an English locale,
        // then the currency sign from the naira string resource is put in front.
        String amountFormatted = NumberFormat.getNumberInstance(Locale.getDefault()).format(this.info.get(position).getAmount());
        holder.transactionAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), amountFormatted));
        holder.transactionDateTime.setText(String.format("%s", getDateTime(this.info.get(position).getCreatedDate())));
        holder.transactionNetwork.setText(this.info.get(position).getNetworkName());
        holder.transactionNumber.setText(this.info.get(position).getToMsisdn());
        holder.referenceId.setText(String.format("Ref: %s", this.info.get(position).getTransactionId()));
        // Underscores become spaces and the text is lower-cased, e.g. "DATA_BUNDLE" becomes "data
        // bundle"; a null type throws here.
        String type = this.info.get(position).getTransactionType().replace("_", " ").toLowerCase();
        holder.transactionType.setText(type);
        // Visibility is set on every bind, so a recycled row never keeps a hidden type label.
        holder.transactionType.setVisibility(View.VISIBLE);

        // Every branch sets both the icon and the retry button, so a recycled holder never keeps
        // the previous item's state. Status 1 shows a check icon with retry, -1 a clock icon, and
        // 0 or any other value a cancel icon; retry is hidden in all but the first case.
        if (this.info.get(position).getStatus() == 1) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            holder.retryCharge.setVisibility(View.VISIBLE);
        } else if (this.info.get(position).getStatus() == 0) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
            holder.retryCharge.setVisibility(View.GONE);
        } else if (this.info.get(position).getStatus() == -1) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_access_time_black_24dp);
            holder.retryCharge.setVisibility(View.GONE);
        } else {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
            holder.retryCharge.setVisibility(View.GONE);
        }

        // Two decimals in the default locale, e.g. 12.5 shows as "12.50".
        holder.commissionAmount.setText(String.format("%.2f", this.info.get(position).getCommission()));
        holder.retryCharge.setTag(position);
        // The listener captures the position and holder from this bind, so a click reports the
        // item that was at that position when the row was last bound.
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

        // Runs on every bind, including rebinds of rows that are already on screen.
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Tracks the list passed in, so changes to that list need an adapter notify call before
        // the RecyclerView sees them.
        return this.info.size();
    }


    /**
     * Grows the view from zero to full size around its centre over FADE_DURATION.
     */
    private void setScaleAnimation(View viewToAnimate) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        viewToAnimate.startAnimation(anim);
    }


    /**
     * Slides rows up when positions increase and down otherwise. E.g. after binding 5, binding 6
     * uses up_from_bottom and binding 4 uses down_from_top; lastPosition then becomes the new
     * position.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }

    /**
     * Treats the value as milliseconds since the epoch and formats it in the device time zone. The
     * day and month have no leading zero, and the time uses a 12-hour clock with an AM/PM marker.
     * A new formatter is created on each call.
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
