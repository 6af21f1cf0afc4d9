/*
 * Turns a list of quick recharge ContentItem records into rows showing the naira amount, recipient
 * number and network logo, plus a repeat button. RecyclerView calls onCreateViewHolder to inflate
 * a row, which also stores the Context, then onBindViewHolder to fill the row from info and
 * animate it. Repeat taps are handed to the RepeatQuickRechargeListener given to
 * setCustomButtonListner; lastPosition, shared across binds, picks the animation direction.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class FrequentDataRecyclerAdapter extends RecyclerView.Adapter<FrequentDataRecyclerAdapter.ViewHolder>{

    private static final int FADE_DURATION = 1000;

    private List<ContentItem> info;
    /**
     * Taken from the parent in onCreateViewHolder; binding and setAnimation read it and rely on
     * RecyclerView creating a holder before binding one.
     */
    private Context context;
    /**
     * Set via setCustomButtonListner before any repeat tap; onClick calls it without a null check.
     */
    RepeatQuickRechargeListener customListener;
    public interface RepeatQuickRechargeListener {
        public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, FrequentDataRecyclerAdapter.ViewHolder holder);
    }

    public FrequentDataRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Index of the previous bind; -1 makes the first bind, at any index, take the downward-scroll
     * animation.
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(final FrequentDataRecyclerAdapter.ViewHolder holder, final int position) {

        // Grouped in the default locale, so 1500 shows as "1,500" in an English one; Html.fromHtml
        // renders the naira resource's HTML before it is prefixed.
        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());
        holder.rechargeAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), amount));
        holder.phoneNumber.setText(info.get(position).getToMsisdn());

        try {
            if (info.get(position).getNetworkCodeName() != null) {
                String networkLogo = "";
                // 9MOBILE maps to the etisalat_ng drawable; any other code is lowercased into the
                // name, so "MTN" looks up "mtn".
                if (info.get(position).getNetworkCodeName().equalsIgnoreCase("9MOBILE")) {
                    networkLogo = "etisalat_ng";
                } else {
                    networkLogo = info.get(position).getNetworkCodeName().toLowerCase();
                }
                // getIdentifier gives 0 for an unknown name, and setImageResource(0) then leaves
                // no image.
                int res = context.getResources().getIdentifier(networkLogo, "drawable",context.getPackageName());
                holder.networkImage.setImageResource(res);

            } else {
                // Clearing is needed, or a recycled holder would keep the previous row's logo.
                holder.networkImage.setImageResource(0);
            }

            //set listeners for repeat_recharge button
            holder.repeatAirtime.setTag(position);

            holder.repeatAirtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customListener.onRepeatQuickRechargeClickListner(position,info.get(position),holder);
                }
            });
        }
        catch (Exception e)
        {e.printStackTrace();}

        // Runs even if the block above failed, because its exceptions are only printed.
        setAnimation(holder.itemView, position);
    }

    @Override
    public FrequentDataRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frequent_recharge_list_items, parent, false);
        context = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(v);
        v.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // A higher index than the last bind loads up_from_bottom, else down_from_top: after
        // binding 4, index 5 gets up_from_bottom and index 3 gets down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }
    public void setCustomButtonListner(RepeatQuickRechargeListener listener) {
        this.customListener = listener;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amount)
        TextView rechargeAmount;
        @BindView(R.id.phone_number)
        TextView phoneNumber;
        @BindView(R.id.network_image)
        ImageView networkImage;
        @BindView(R.id.repeat_airtime)
        Button repeatAirtime;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
