/*
 * Adds link-preview options and link display to the write-blog view contract.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.model.conversation.LinkPreview;

public interface WriteBlogEditView extends WriteBlogView {

    void showOptions(LinkPreview linkPreview);

    void showLink(String link);

}
