/*
 * Connects the views of a StateContentView to its fields and sends clicks on ten controls to its
 * single click method. The two-argument constructor looks up each view under the given source view
 * and casts it to the field's type. It keeps a reference to each click-bound view so that unbind
 * can detach that view's listener. unbind clears the fields and listeners and may run only once; a
 * second call throws. The one-argument constructor uses the target itself as the source, so the
 * target's layout must already be inflated when it runs.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.custom.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SchoolDetailTwoActivity$StateContentView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to detect a second call.
   */
  private SchoolDetailTwoActivity.StateContentView target;

  /**
   * Ten View fields like this one each hold a click-bound view, kept only so unbind can remove its
   * listener.
   */
  private View view2131296591;

  private View view2131296887;

  private View view2131296739;

  private View view2131296601;

  private View view2131296553;

  private View view2131296866;

  private View view2131296929;

  private View view2131296617;

  private View view2131296868;

  private View view2131296640;

  @UiThread
  public SchoolDetailTwoActivity$StateContentView_ViewBinding(SchoolDetailTwoActivity.StateContentView target) {
    // A StateContentView is itself the view tree that holds its children, so it serves as both the
    // target and the lookup root.
    this(target, target);
  }

  @UiThread
  public SchoolDetailTwoActivity$StateContentView_ViewBinding(SchoolDetailTwoActivity.StateContentView target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.customeScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'customeScrollView'", CustomeScrollView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'roundedImageView'", RoundedImageView.class);
    target.schoolNameTv = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'schoolNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    target.customListView = Utils.findRequiredViewAsType(source, R.id.custom_listview, "field 'customListView'", CustomListView.class);
    target.tueijingCourseTv = Utils.findRequiredViewAsType(source, R.id.id_tueijin_course_tv, "field 'tueijingCourseTv'", LinearLayout.class);
    target.userCommentLL = Utils.findRequiredViewAsType(source, R.id.id_shop_detail_user_comment_ll, "field 'userCommentLL'", LinearLayout.class);
    // isCollectTv is both a bound field and a click source, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_collect_td, "field 'isCollectTv' and method 'click'");
    target.isCollectTv = Utils.castView(view, R.id.id_collect_td, "field 'isCollectTv'", TextView.class);
    // Stored here so unbind can later clear this view's listener.
    view2131296591 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; every listener in this constructor
    // forwards to target.click, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.id_user_comment_xin_pinfen_tv, "field 'scoreTv'", TextView.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.id_top_ratingbar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.id_praiserate_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.id_good_comment_tv, "field 'twoTv'", TextView.class);
    // The share control has no field on the target, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_share_tv, "method 'click'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_kefu_tv, "method 'click'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_comment_tv, "method 'click'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_buy_tv, "method 'click'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_introduction, "method 'click'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_qualifications, "method 'click'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_course_table, "method 'click'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_video, "method 'click'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_excellence_works, "method 'click'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or these bindings stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailTwoActivity.StateContentView target = this.target;
    // A second unbind finds target already null and throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the 15 bound fields drops the target's references to views that belong to
    // this layout.
    target.mBanner = null;
    target.customeScrollView = null;
    target.roundedImageView = null;
    target.schoolNameTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.flowLayout = null;
    target.customListView = null;
    target.tueijingCourseTv = null;
    target.userCommentLL = null;
    target.isCollectTv = null;
    target.scoreTv = null;
    target.materialRatingBar = null;
    target.oneTv = null;
    target.twoTv = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // target reachable after unbind.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
