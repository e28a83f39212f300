/*
 * Binds ToContactActivity. It finds the back image, the title and fourteen email and copy
 * TextViews under a root view and assigns them to the activity. It sets a debounced click listener
 * on the back image that calls onViewClicked. It sets a long-click listener on each of seven row
 * layouts that returns the activity's onLongClicked result. Every view that gets a listener is
 * also kept in a field here so unbind can remove it. unbind clears the activity's view fields,
 * drops those listeners and may be called only once.
 */
package com.pelmerio.teachers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmerio.teachers.R;

public class ToContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a repeated unbind throw.
   */
  private ToContactActivity target;

  /**
   * Holds the back image so unbind can clear its click listener.
   */
  private View view2131690756;

  /**
   * This field and the six below hold the long-press rows, in order QA, Training, Curriculum,
   * Payment, Recruiting, Contract, Engagement. They are kept only so unbind can clear their
   * listeners.
   */
  private View view2131690654;

  private View view2131690657;

  private View view2131690660;

  private View view2131690663;

  private View view2131690666;

  private View view2131690669;

  private View view2131690672;

  @UiThread
  public ToContactActivity_ViewBinding(ToContactActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToContactActivity_ViewBinding(final ToContactActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids make findRequiredView raise an error carrying this description.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    view2131690756 = view;
    // Repeat clicks in quick succession are dropped, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQAEmail = Utils.findRequiredViewAsType(source, R.id.tv_QA_email, "field 'tvQAEmail'", TextView.class);
    // The copy TextViews are assigned to the activity but receive no listener here; copying goes
    // through the row long-press instead.
    target.tvCopyQAEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_QA_email, "field 'tvCopyQAEmail'", TextView.class);
    target.tvTrainingEmail = Utils.findRequiredViewAsType(source, R.id.tv_Training_email, "field 'tvTrainingEmail'", TextView.class);
    target.tvCopyTrainingEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Training_email, "field 'tvCopyTrainingEmail'", TextView.class);
    target.tvCurriculumEmail = Utils.findRequiredViewAsType(source, R.id.tv_Curriculum_email, "field 'tvCurriculumEmail'", TextView.class);
    target.tvCopyCurriculumEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Curriculum_email, "field 'tvCopyCurriculumEmail'", TextView.class);
    target.tvPaymentEmail = Utils.findRequiredViewAsType(source, R.id.tv_Payment_email, "field 'tvPaymentEmail'", TextView.class);
    target.tvCopyPaymentEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Payment_email, "field 'tvCopyPaymentEmail'", TextView.class);
    target.tvRecruitingEmail = Utils.findRequiredViewAsType(source, R.id.tv_Recruiting_email, "field 'tvRecruitingEmail'", TextView.class);
    target.tvCopyRecruitingEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Recruiting_email, "field 'tvCopyRecruitingEmail'", TextView.class);
    target.tvContractEmail = Utils.findRequiredViewAsType(source, R.id.tv_Contract_email, "field 'tvContractEmail'", TextView.class);
    target.tvCopyContractEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Contract_email, "field 'tvCopyContractEmail'", TextView.class);
    target.tvEngagementEmail = Utils.findRequiredViewAsType(source, R.id.tv_Engagement_email, "field 'tvEngagementEmail'", TextView.class);
    target.tvCopyEngagementEmail = Utils.findRequiredViewAsType(source, R.id.tv_copy_Engagement_email, "field 'tvCopyEngagementEmail'", TextView.class);
    // The row itself is not stored on the activity; it is looked up only to attach the listener,
    // which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.llyt_QA_emial, "method 'onLongClicked'");
    view2131690654 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the activity's result unchanged, so whether the long press counts as consumed is
        // decided there.
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Training_email, "method 'onLongClicked'");
    view2131690657 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Curriculum_email, "method 'onLongClicked'");
    view2131690660 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Payment_email, "method 'onLongClicked'");
    view2131690663 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Recruiting_email, "method 'onLongClicked'");
    view2131690666 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Contract_email, "method 'onLongClicked'");
    view2131690669 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_Engagement_email, "method 'onLongClicked'");
    view2131690672 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToContactActivity target = this.target;
    // Guards against a second unbind, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.imageViewBack = null;
    target.tvTitle = null;
    target.tvQAEmail = null;
    target.tvCopyQAEmail = null;
    target.tvTrainingEmail = null;
    target.tvCopyTrainingEmail = null;
    target.tvCurriculumEmail = null;
    target.tvCopyCurriculumEmail = null;
    target.tvPaymentEmail = null;
    target.tvCopyPaymentEmail = null;
    target.tvRecruitingEmail = null;
    target.tvCopyRecruitingEmail = null;
    target.tvContractEmail = null;
    target.tvCopyContractEmail = null;
    target.tvEngagementEmail = null;
    target.tvCopyEngagementEmail = null;

    // Each listener is removed and its field nulled so the views no longer reach the activity
    // through the anonymous listeners.
    view2131690756.setOnClickListener(null);
    view2131690756 = null;
    view2131690654.setOnLongClickListener(null);
    view2131690654 = null;
    view2131690657.setOnLongClickListener(null);
    view2131690657 = null;
    view2131690660.setOnLongClickListener(null);
    view2131690660 = null;
    view2131690663.setOnLongClickListener(null);
    view2131690663 = null;
    view2131690666.setOnLongClickListener(null);
    view2131690666 = null;
    view2131690669.setOnLongClickListener(null);
    view2131690669 = null;
    view2131690672.setOnLongClickListener(null);
    view2131690672 = null;
  }
}
