/*
 * Looks up the filter box, master list, dialog text view and side bar in MasterAllAcitivty's
 * layout and stores them in its fields, then clears those fields again on unbind.
 */
package com.misaza.yiding.ui.activity.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import com.misaza.yiding.ui.widget.sortListView.ClearEditText;
import com.misaza.yiding.ui.widget.sortListView.SideBar;

public class MasterAllAcitivty_ViewBinding implements Unbinder {
  private MasterAllAcitivty target;

  @UiThread
  public MasterAllAcitivty_ViewBinding(MasterAllAcitivty target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterAllAcitivty_ViewBinding(MasterAllAcitivty target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_master, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterAllAcitivty target = this.target;
    // A second unbind fails at once instead of nulling fields on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterEdit = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
