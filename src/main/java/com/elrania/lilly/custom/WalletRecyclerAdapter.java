/*
 * RecyclerView adapter for wallet funding entries. Each row shows the amount with a plus sign and
 * the naira prefix, the creation time, a reference line and a status icon. Rows play a slide-in
 * animation chosen from the scroll direction. Views reach the holder through the generated
 * ButterKnife binding, and the context is captured when the first holder is created.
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

public class WalletRecyclerAdapter extends RecyclerView.Adapter<WalletRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, and getItemCount reads its size directly.
     */
    private List<ContentItem> info;
    private static final int FADE_DURATION = 1000;
    private Context context;
    /**
     * At -1, the first bind at position 0 plays up_from_bottom.
     */
    private int lastPosition = -1;

    public WalletRecyclerAdapter(List<ContentItem> info) {
        this.info = info;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_items, parent, false);
        // Stored for the string and animation lookups in onBindViewHolder and setAnimation.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());

        // For example, an amount of 2500 in an English locale shows as a plus sign, the naira
        // string and then "2,500".
        holder.walletFundingAmount.setText(String.format("+%s%s", Html.fromHtml(context.getString(R.string.naira)), amount));
        holder.walletFundingDate.setText(String.format("%s", getDateTime(info.get(position).getCreatedDate())));
        holder.referenceId.setText(String.format("Ref: %s", info.get(position).getTransactionId()));

        // Here the status is compared as a number. Values other than 1, 0 and -1 set no
        // background, so a recycled holder keeps the icon from the row it showed before.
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
    public int getItemCount() {
        return info.size();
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
     * The direction comes from comparing the position with the last bound one. Going from 3 to 4
     * slides up from the bottom, and going from 4 to 2 slides down from the top.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ?
                R.anim.up_from_bottom : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;

    }

    /**
     * Epoch milliseconds are formatted as day/month/year and a 12-hour time with an AM/PM marker,
     * using the default locale and time zone.
     */
    private String getDateTime(long createdDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy hh:mm aa");
        Date date = new Date(createdDate);
        return sdf.format(date);

    }
}
