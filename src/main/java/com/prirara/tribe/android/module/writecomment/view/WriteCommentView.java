/*
 * Callbacks the comment presenter uses to report a published comment and to tell the image list
 * which positions changed.
 */
package com.prirara.tribe.android.module.writecomment.view;

import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface WriteCommentView extends MagicTribeView {

  void onCommentPublished(Comment comment);

  void notifyItemChanged(int position);

  void notifyItemRemoved(int position);

  void notifyItemInserted(int position);
}
