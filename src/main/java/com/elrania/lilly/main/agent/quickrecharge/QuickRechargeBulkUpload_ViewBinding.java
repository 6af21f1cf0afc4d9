/*
 * Connects QuickRechargeBulkUpload's annotated fields and click methods to its layout. The
 * constructor finds each view by id in the given root and stores it in the matching activity
 * field. It also attaches click listeners to the upload button, the wallet switch and the upload
 * area, which call setDoBulkUpload, checkCommissionWalletStatus and showUploader. unbind clears
 * those fields and listeners and can run only once.
 */
package com.elrania.lilly.main.agent.quickrecharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class QuickRechargeBulkUpload_ViewBinding implements Unbinder {
  private QuickRechargeBulkUpload target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View doBulkUploadClickView;

  private View walletSwitchClickView;

  private View uploadFileClickView;

  @UiThread
  public QuickRechargeBulkUpload_ViewBinding(QuickRechargeBulkUpload target) {
    // Binding against the window's decor view finds any view in the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickRechargeBulkUpload_ViewBinding(final QuickRechargeBulkUpload target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or the view has the wrong type; the quoted
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bulkUploadFile = Utils.findRequiredViewAsType(source, R.id.bulk_upload_file, "field 'bulkUploadFile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.do_bulk_upload, "field 'doBulkUpload' and method 'setDoBulkUpload'");
    target.doBulkUpload = Utils.castView(view, R.id.do_bulk_upload, "field 'doBulkUpload'", Button.class);
    doBulkUploadClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // uploads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDoBulkUpload();
      }
    });
    target.commissiionWalletBalanceView = Utils.findRequiredViewAsType(source, R.id.commission_wallet_balance, "field 'commissiionWalletBalanceView'", TextView.class);
    target.selectFile = Utils.findRequiredViewAsType(source, R.id.select_file, "field 'selectFile'", TextView.class);
    target.filename = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'filename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_switch, "field 'walletSwitchView' and method 'checkCommissionWalletStatus'");
    target.walletSwitchView = Utils.castView(view, R.id.wallet_switch, "field 'walletSwitchView'", SwitchCompat.class);
    walletSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCommissionWalletStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_file, "field 'uploadFIleLayout' and method 'showUploader'");
    target.uploadFIleLayout = Utils.castView(view, R.id.upload_file, "field 'uploadFIleLayout'", RelativeLayout.class);
    uploadFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUploader();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRechargeBulkUpload target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity holds no views after unbinding.
    target.toolbar = null;
    target.bulkUploadFile = null;
    target.doBulkUpload = null;
    target.commissiionWalletBalanceView = null;
    target.selectFile = null;
    target.filename = null;
    target.walletSwitchView = null;
    target.uploadFIleLayout = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through
    // them.
    doBulkUploadClickView.setOnClickListener(null);
    doBulkUploadClickView = null;
    walletSwitchClickView.setOnClickListener(null);
    walletSwitchClickView = null;
    uploadFileClickView.setOnClickListener(null);
    uploadFileClickView = null;
  }
}
