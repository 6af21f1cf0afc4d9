/*
 * Binds the four views a FrequentDataRecyclerAdapter.ViewHolder uses to the inflated row and
 * releases them on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus _ViewBinding and runs the constructor.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FrequentDataRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrequentDataRecyclerAdapter.ViewHolder target;

  public FrequentDataRecyclerAdapter$ViewHolder_ViewBinding(
      FrequentDataRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.networkImage = Utils.findRequiredViewAsType(source, R.id.network_image, "field 'networkImage'", ImageView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'rechargeAmount'", TextView.class);
    target.repeatAirtime = Utils.findRequiredViewAsType(source, R.id.repeat_airtime, "field 'repeatAirtime'", Button.class);
  }

  @Override
  public void unbind() {
    FrequentDataRecyclerAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkImage = null;
    target.phoneNumber = null;
    target.rechargeAmount = null;
    target.repeatAirtime = null;
  }
}
