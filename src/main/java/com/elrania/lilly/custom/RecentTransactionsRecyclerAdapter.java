/*
 * Shows recharge transactions in a RecyclerView, one row per ContentItem, and passes repeat-button
 * taps to a listener set from outside. onCreateViewHolder inflates a row and records the parent's
 * Context. onBindViewHolder and setAnimation use that Context for string and animation resources,
 * so a create must happen before any bind. Each bind fills the row's text, colours the status
 * marker, shows the repeat button only for status "1", and starts an entry animation. The
 * direction of that animation depends on whether the bound position is above or below the one
 * bound before it.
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

public class RecentTransactionsRecyclerAdapter extends  RecyclerView.Adapter<RecentTransactionsRecyclerAdapter.ViewHolder>{
    /**
     * Milliseconds used by the fade and scale helpers. setAnimation loads resource animations
     * instead, so their own durations apply there.
     */
    private static final int FADE_DURATION = 1000;
    private List<ContentItem> info;
    /**
     * Position of the row bound most recently. Starting at -1 makes the first bind, at position 0
     * or more, count as moving down the list.
     */
    private int lastPosition = -1;
    /**
     * Stays null until onCreateViewHolder first runs.
     */
    private Context context;
    /**
     * Null until setCustomButtonListner is called. A tap before then throws NullPointerException
     * inside the click handler, where the catch swallows it.
     */
    RepeatQuickRechargeListener customListener;

    public RecentTransactionsRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        // Turns on AppCompat's loading of vector drawables from resources. This is a process-wide
        // static switch, not a per-adapter one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Formats the amount with the grouping of the device locale. For example, 1500 becomes
        // "1,500" in an English locale.
        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());
        // The naira string resource is parsed as HTML first, so entities in it render as
        // characters, and the result is placed directly before the amount.
        holder.transactionAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)),amount));
        holder.transactionDateTime.setText(String.format("%s", getDateTime(info.get(position).getCreatedDate())));
        holder.transactionNetwork.setText(info.get(position).getNetworkName());
        holder.transactionNumber.setText(info.get(position).getToMsisdn());

        // Underscores become spaces. For example, "AIRTIME_RECHARGE" is shown as "AIRTIME
        // RECHARGE".
        String transactionType = info.get(position).getTransactionType().replaceAll("_", " ");
        holder.transactionType.setText(transactionType);


        // Status "1" gives a green marker, "0" red and "-1" yellow. Any other value leaves the
        // background as it was, which on a recycled holder is the previous item's colour.
        if(info.get(position).getStatus().equals("1")){
            holder.transactionStatusImage.setBackgroundResource(R.drawable.background_green_round);
        }else if(info.get(position).getStatus().equals("0")){
            holder.transactionStatusImage.setBackgroundResource(R.drawable.background_red_round);
        }else if(info.get(position).getStatus().equals("-1")){
            holder.transactionStatusImage.setBackgroundResource(R.drawable.background_yellow_round);
        }
       // Both branches are needed because recycled holders keep the visibility from their previous
       // item.
       if (info.get(position).getStatus().equals("1")) holder.repeatRecharge.setVisibility(View.VISIBLE);
       else holder.repeatRecharge.setVisibility(View.GONE);

        holder.repeatRecharge.setTag(position);
        // Each bind replaces the previous click listener. The new one captures this bind's
        // position and holder and reports them with the item at that position.
        holder.repeatRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position),holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs on every bind, including rebinds of rows already on screen.
        setAnimation(holder.itemView, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_transaction_list_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * ButterKnife.bind fills every annotated field in the constructor from the ids in
     * recent_transaction_list_item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.transaction_status_image) View transactionStatusImage;
        @BindView(R.id.transaction_phone_number) TextView transactionNumber;
        @BindView(R.id.transaction_date) TextView transactionDateTime;
        @BindView(R.id.transaction_network) TextView transactionNetwork;
        @BindView(R.id.transaction_amount) TextView transactionAmount;
        @BindView(R.id.transaction_type) TextView transactionType;
        @BindView(R.id.repeat_recharge) Button repeatRecharge;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over FADE_DURATION.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    private void setScaleAnimation(View view) {
        // Grows from zero to full size about the view's centre, which is half its width and half
        // its height.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    private String getDateTime(long milliSec) {
        // Day and month are unpadded, and hours are two digits on a 12-hour clock followed by an
        // AM/PM marker. The default locale and time zone apply.
        SimpleDateFormat simple = new SimpleDateFormat("d/M/yyyy hh:mm aa");
        Date result = new Date(milliSec);
        return simple.format(result);
    }


    /**
     * Callback for repeat-button taps. It receives the bound position, the item at that position
     * and the row's holder.
     */
    public interface RepeatQuickRechargeListener{
        public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem,ViewHolder holder);
    }
    public void setCustomButtonListner(RepeatQuickRechargeListener listener) {
        this.customListener = listener;
    }


    private void setAnimation(View viewToAnimate, int position)
    {
        // A higher position than last time means the list is moving toward its end, so the row
        // rises with up_from_bottom. Equal or lower positions use down_from_top. For example,
        // binding 3 after 2 rises, while binding 1 after 5, or 4 again after 4, drops.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            viewToAnimate.startAnimation(animation);
        }
        else{
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.down_from_top);
            viewToAnimate.startAnimation(animation);
        }
        lastPosition = position;
    }

}
