/*
 * Connects the eight view fields of a sub-super-agent row holder to views in the inflated row, and
 * releases them on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name and calls this constructor. Every lookup checks that the view both exists
 * and has the declared class. unbind drops the target first, so a repeated call throws instead of
 * clearing again.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class SubsuperagentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubsuperagentRecyclerAdapter.ViewHolder target;

  public SubsuperagentRecyclerAdapter$ViewHolder_ViewBinding(SubsuperagentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.textViewOptions = Utils.findRequiredViewAsType(source, R.id.text_view_options, "field 'textViewOptions'", TextView.class);
    // The call control must be an ImageButton in the layout. A view of another type with this id
    // fails the type check.
    target.calbtn = Utils.findRequiredViewAsType(source, R.id.call, "field 'calbtn'", ImageButton.class);
    // The manage and fund-wallet controls must both be Buttons.
    target.manageBtn = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manageBtn'", Button.class);
    target.fundWalletBtn = Utils.findRequiredViewAsType(source, R.id.fund_wallet, "field 'fundWalletBtn'", Button.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubsuperagentRecyclerAdapter.ViewHolder target = this.target;
    // This check is only reached on a second unbind, because the line below clears the target on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.phoneNumber = null;
    target.textViewOptions = null;
    target.calbtn = null;
    target.manageBtn = null;
    target.fundWalletBtn = null;
    target.profileImageView = null;
  }
}
