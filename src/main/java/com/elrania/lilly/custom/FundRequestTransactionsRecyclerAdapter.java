/*
 * Renders fund request ContentItem records as alternately shaded rows with amount, date,
 * reference, payment mode and a coloured status label. onCreateViewHolder inflates
 * fund_request_transaction_list_items and stores the Context; onBindViewHolder formats the item at
 * the given position into the holder's views and starts an entry animation whose direction depends
 * on lastPosition from the previous bind. getDateTime turns the item's creation time into display
 * text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.fundrequesttransactions.ContentItem;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FundRequestTransactionsRecyclerAdapter extends RecyclerView.Adapter<FundRequestTransactionsRecyclerAdapter.ViewHolder>
{

        private static final int FADE_DURATION = 1000;

        private List<ContentItem> info;
        /**
         * Assigned from the parent in onCreateViewHolder and read by every bind for strings,
         * colours and animations.
         */
        private Context context;

        public FundRequestTransactionsRecyclerAdapter(List<ContentItem> info) {
            this.info = info;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        /**
         * -1 before any bind, so the first row bound always takes the up_from_bottom animation.
         */
        private int lastPosition = -1;

        @Override
        public void onBindViewHolder(final FundRequestTransactionsRecyclerAdapter.ViewHolder holder, final int position) {

            // Default-locale grouping, e.g. 1500 to "1,500" in an English locale, placed after the
            // naira resource rendered through Html.fromHtml.
            String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(info.get(position).getAmount());
            holder.fundRequestAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), amount));
            holder.fundRequestDate.setText(String.format("%s", getDateTime(info.get(position).getCreatedDate())));
            // A null reference id would print as "Ref: null", since String.format writes null as
            // that text.
            holder.fundRequestReferenceNo.setText(String.format("Ref: %s", info.get(position).getReferenceId()));
            holder.depositType.setText(info.get(position).getPaymentMode());

            // Status codes: 0 is pending in yellow, 1 successful in dark green, -1 failed in red;
            // any other value sets nothing, so a recycled holder keeps its earlier label and
            // colour.
            int status = info.get(position).getStatus();
            if (status == 0) {
                holder.fundRequestStatus.setText(context.getString(R.string.pending));
                holder.fundRequestStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.yellow, null));
            } else if (status == 1) {
                holder.fundRequestStatus.setText(context.getString(R.string.successful));
                holder.fundRequestStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.dark_green, null));
            } else if (status == -1) {
                holder.fundRequestStatus.setText(context.getString(R.string.failed));
                holder.fundRequestStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, null));
            }
            // Odd positions get tab_disable and even ones white, e.g. row 0 white and row 1
            // tab_disable; both branches set it so recycled rows never keep the wrong shade.
            if (position % 2 == 1) {
                holder.layout.setBackgroundResource(R.color.tab_disable);
            } else {
                holder.layout.setBackgroundResource(R.color.white);
            }

            setAnimation(holder.itemView, position);
        }

        @Override
        public FundRequestTransactionsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_request_transaction_list_items, parent, false);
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

        private void setAnimation(View viewToAnimate, int position) {
            // Compares with the last bound index: moving from 8 to 9 uses up_from_bottom, from 9
            // back to 8 uses down_from_top; lastPosition is then updated.
            Animation animation = AnimationUtils.loadAnimation(context,
                    (position > lastPosition) ? R.anim.up_from_bottom
                            : R.anim.down_from_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

        /**
         * Expects milliseconds since the epoch, as Date(long) does, and formats in the default
         * time zone and locale; 0 in UTC gives "1/1/1970 12:00 AM", with hh turning hour 0 into 12
         * and day and month unpadded.
         */
        private String getDateTime(long epochDate) {
            // A new formatter is built per call, so no SimpleDateFormat state is shared between
            // binds.
            SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy hh:mm aa");
            return formatter.format(new Date(epochDate));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.fund_request_reference_no)
            TextView fundRequestReferenceNo;
            @BindView(R.id.deposit_type)
            TextView depositType;
            @BindView(R.id.fund_request_date)
            TextView fundRequestDate;
            @BindView(R.id.fund_request_amount)
            TextView fundRequestAmount;
            @BindView(R.id.fund_request_status)
            TextView fundRequestStatus;
            @BindView(R.id.fund_request_layout)
            LinearLayout layout;

            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
