/*
 * Lists wallet funding ContentItem records as rows with a plus-signed naira amount, a date, a
 * transaction reference and a status icon. onCreateViewHolder inflates wallet_list_items and saves
 * the Context that onBindViewHolder needs for strings and animations. A bind fills the row from
 * info at its position, then animates it up or down depending on whether the index is above
 * lastPosition.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.ContentItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FundWalletRecyclerAdapter extends RecyclerView.Adapter<FundWalletRecyclerAdapter.ViewHolder> {

    private static final int FADE_DURATION = 1000;

    private List<ContentItem> info;
    /**
     * Null until a holder is created; RecyclerView creates before it binds, so binds can read it.
     */
    private Context context;

    public FundWalletRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Starts at -1 so the first bind counts as scrolling down.
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());
        // An amount of 2500 shows as "+" then the naira text then "2,500" in an English locale;
        // grouping follows the default locale.
        holder.walletFundingAmount.setText(String.format("+%s%s", Html.fromHtml(context.getString(R.string.naira)), amount));
        holder.walletFundingDate.setText(String.format("%s", getDateTime(info.get(position).getCreatedDate())));
        // Shows the transaction id, or "Ref: null" if it is null.
        holder.referenceId.setText(String.format("Ref: %s", info.get(position).getTransactionId()));

        // Status maps to a background drawable: 1 ic_check_circle_black_24dp, 0
        // ic_cancel_black_24dp, -1 ic_access_time_black_24dp; other values set none, leaving a
        // recycled holder's earlier icon.
        if (info.get(position).getStatus() == 1) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
        } else if (info.get(position).getStatus() == 0) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
        } else if (info.get(position).getStatus() == -1) {
            holder.transactionStatusImage.setBackgroundResource(R.drawable.ic_access_time_black_24dp);
        }

        setAnimation(holder.itemView, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_items, parent, false);
        context = parent.getContext();
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    /**
     * Takes epoch milliseconds and formats in the default zone with pattern d/M/yyyy hh:mm aa, so
     * 0 in UTC reads "1/1/1970 12:00 AM".
     */
    private String getDateTime(long epochDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy hh:mm aa");
        return formatter.format(new Date(epochDate));
    }

    private void setAnimation(View viewToAnimate, int position) {
        // After index 10, binding 11 loads up_from_bottom and binding 9 loads down_from_top; the
        // bound index is then stored for the next comparison.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wallet_funding_amount)
        TextView walletFundingAmount;
        @BindView(R.id.wallet_funding_date)
        TextView walletFundingDate;
        @BindView(R.id.reference_id)
        TextView referenceId;
        @BindView(R.id.transaction_status_image)
        View transactionStatusImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
