/*
 * Lists sub-super-agents in a RecyclerView. Each row shows a name, email, phone number, a menu
 * label and a profile image loaded with Picasso, and four tappable views report to one listener
 * with an action string. onCreateViewHolder inflates sub_super_agentitemlist and records the
 * Context that onBindViewHolder needs for string resources, so a create must come before any bind.
 * The listener gets the position, item, holder, one of "call", "fund_wallet", "manage" or "menu",
 * and the options TextView. Every bind also plays a short scale-in animation.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.util.apiutils.ApiUtils;

import java.util.List;

public class SubsuperagentRecyclerAdapter extends RecyclerView.Adapter<SubsuperagentRecyclerAdapter.ViewHolder> {
    private static final int FADE_DURATION = 500;
    private List<ContentItem> info;
    private int lastPosition = -1;
    private Context context;
    /**
     * Null until setCustomButtonListner is called. An earlier tap throws NullPointerException
     * inside a click handler, where the catch prints and swallows it.
     */
    private RepeatQuickRechargeListener customListener;

    public SubsuperagentRecyclerAdapter(List<ContentItem> info) {
        this.info = info;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The first and last names are joined with one space. A null part shows as the text
        // "null", for example "<first> null".
        holder.name.setText(String.format("%s %s", info.get(position).getFirstName(), info.get(position).getLastName()));
        holder.email.setText(info.get(position).getEmail());
        holder.phoneNumber.setText(info.get(position).getMobile());
        // The label resource is parsed as HTML, so markup or entities in it render as styled text.
        holder.textViewOptions.setText(Html.fromHtml(context.getString(R.string.menu_option_text)));

        holder.calbtn.setTag(position);
        holder.fundWalletBtn.setTag(position);
        holder.manageBtn.setTag(position);

        // Image loading using Picasso
        String profileImageUrl = String.format("%s%s",ApiUtils.IMAGE_BASE_URL,info.get(position).getProfileImage());
        Log.e("ImageUrl",profileImageUrl);
        // The person icon shows while the image loads and also if the load fails. Loading into a
        // recycled ImageView replaces any request Picasso still had pending for it.
        Picasso.get().load(profileImageUrl)
                    .placeholder(R.drawable.ic_person_person_24dp)
                    .error(R.drawable.ic_person_person_24dp)
                .into(holder.profileImageView);

        // The four listeners differ only in their action string. Each captures this bind's
        // position and holder, and a rebind replaces all four.
        holder.calbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position),holder,"call", holder.textViewOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.fundWalletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position),holder,"fund_wallet", holder.textViewOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.manageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position),holder,"manage", holder.textViewOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The options label reports "menu" and also passes itself as the last argument, like the
        // other three controls.
        holder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    customListener.onRepeatQuickRechargeClickListner(position, info.get(position),holder,"menu", holder.textViewOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Runs on every bind, so rows both scrolling in and being rebound scale in.
        setScaleAnimation(holder.itemView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_super_agentitemlist, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * ButterKnife.bind fills all eight annotated fields in the constructor from the ids in the row
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.name)
         TextView name;
         @BindView(R.id.email)
         TextView email;
         @BindView(R.id.phone_number)
         TextView phoneNumber;
         @BindView(R.id.text_view_options)
         TextView textViewOptions;
         @BindView(R.id.call)
         ImageButton calbtn;
         @BindView(R.id.manage)
         Button manageBtn;
         @BindView(R.id.fund_wallet)
         Button fundWalletBtn;
         @BindView(R.id.profile_image)
         ImageView profileImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void setScaleAnimation(View view) {
        // Grows from zero to full size about the view's centre over a fixed 300 ms.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    public interface RepeatQuickRechargeListener{
        /**
         * Has the same name as the interface in RecentTransactionsRecyclerAdapter, but it is a
         * separate nested type with the extra action and options-view parameters.
         */
        public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, ViewHolder viewholder, String action, TextView optionsView);
    }
    public void setCustomButtonListner(RepeatQuickRechargeListener listener) {
        this.customListener = listener;
    }
}
