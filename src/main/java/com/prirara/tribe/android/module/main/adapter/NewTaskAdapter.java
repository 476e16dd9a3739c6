/*
 * Shows checklist rows for tasks in done, clickable and next-task states, and reports a tapped
 * row's task type through OnTaskSelectedListener. Each holder owns a PulseAnimator that highlights
 * the task TaskManager returns as next. The adapter cancels that animation when a holder is
 * detached from the window or recycled, and only then passes the holder on to the base class.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemNewTaskBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.main.item.ActionItem;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.animation.PulseAnimator;
import com.prirara.tribe.android.util.rx.RxViews;

public class NewTaskAdapter extends BindingItemBinder {

  private final OnTaskSelectedListener listener;

  public NewTaskAdapter(OnTaskSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_new_task;
  }

  @NonNull
  @Override
  protected NewTaskViewHolder createHolder(ViewDataBinding vdb) {
    return createHolder((ItemNewTaskBinding) vdb);
  }

  @NonNull
  protected NewTaskViewHolder createHolder(ItemNewTaskBinding binding) {
    return new NewTaskViewHolder(binding, listener);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    onHolderDetached((NewTaskViewHolder) holder);
  }

  public void onHolderDetached(@NonNull NewTaskViewHolder holder) {
    // Cancelling here stops the pulse from running for a row that has left the screen.
    holder.stopAnimation();
    super.onViewDetachedFromWindow(holder);
  }

  @Override
  protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    onHolderRecycled((NewTaskViewHolder) holder);
  }

  protected void onHolderRecycled(@NonNull NewTaskViewHolder holder) {
    holder.stopAnimation();
    super.onViewRecycled(holder);
  }

  static class NewTaskViewHolder extends BindingViewHolder<ItemNewTaskBinding, ActionItem> {

    private PulseAnimator animator;

    NewTaskViewHolder(ItemNewTaskBinding itemBinding, @NonNull OnTaskSelectedListener listener) {
      super(itemBinding);

      RxViews.clicks(itemBinding.getRoot())
          .subscribe(o -> listener.onTaskSelected(mItem.type));
      animator = new PulseAnimator(binding.pulse);
    }

    @Override
    public void bindData(ActionItem item) {
      binding.title.setText(item.title);

      // Every view set in the done branch is set again in the other branch, so a recycled holder
      // cannot carry done styling into an open task.
      if (item.done) {
        binding.checkIcon.setImageResource(R.drawable.ic_check);
        binding.arrow.setVisibility(View.GONE);
        binding.title.setTextColor(ResourceUtils.getColor(mContext, R.color.color_999999));
        // OR-ing the flag keeps the title's other paint flags; the open branch clears only this
        // bit with AND NOT.
        binding.title.setPaintFlags(binding.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.getRoot().setEnabled(false);
        binding.pulse.getRoot().setVisibility(View.GONE);
      } else {
        binding.checkIcon.setImageResource(R.drawable.ic_uncheck);
        binding.title.setTextColor(ResourceUtils.getColor(mContext, R.color.color_333333));
        binding.title.setPaintFlags(binding.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        if (item.clickable) {
          binding.arrow.setVisibility(View.VISIBLE);
          binding.getRoot().setEnabled(true);
        } else {
          binding.arrow.setVisibility(View.GONE);
          binding.getRoot().setEnabled(false);
        }

        // Compares against mItem.type rather than the item argument; only the task TaskManager
        // returns as next gets a visible pulse that is started.
        if (TaskManager.getNextTask().equals(mItem.type)) {
          binding.pulse.getRoot().setVisibility(View.VISIBLE);
          animator.start();
        } else {
          binding.pulse.getRoot().setVisibility(View.GONE);
        }
      }
    }

    void stopAnimation() {
      animator.cancel();
    }
  }

  public interface OnTaskSelectedListener {

    void onTaskSelected(String taskType);
  }
}
