package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.module.writeblog.f.WriteBlogView;

public interface NormalBlogView extends WriteBlogView {
}
