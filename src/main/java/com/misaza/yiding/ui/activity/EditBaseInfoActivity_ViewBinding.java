/*
 * Connects EditBaseInfoActivity to its profile edit layout. The constructor binds the back, title,
 * save, name, gender and head views into the activity. It sends clicks on the save button, the
 * head image, the gender row and the address row to viewClick. The gender and address rows get a
 * listener but no activity field from this binding. unbind clears the seven fields and detaches
 * the four listeners.
 */
package com.misaza.yiding.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.yiding.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class EditBaseInfoActivity_ViewBinding implements Unbinder {
  private EditBaseInfoActivity target;

  private View view2131493076;

  private View view2131493077;

  private View view2131493078;

  private View view2131493080;

  @UiThread
  public EditBaseInfoActivity_ViewBinding(EditBaseInfoActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBaseInfoActivity_ViewBinding(final EditBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", View.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'viewClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvGendar = Utils.findRequiredViewAsType(source, R.id.tv_gendar, "field 'tvGendar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'viewClick'");
    // The head view is cast to CircleImageView, and a layout with another view type under this id
    // fails here with an exception naming civHead.
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Only the listener is bound here; the view is kept solely so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_gendar, "method 'viewClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'viewClick'");
    view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the stored views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.tvGendar = null;
    target.civHead = null;

    // Listeners are detached after the fields are cleared. Each listener captures the activity, so
    // removing it stops the views from referencing the activity.
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
  }
}
