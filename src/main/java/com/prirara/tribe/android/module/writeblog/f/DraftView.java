package com.prirara.tribe.android.module.writeblog.f;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface DraftView extends MagicTribeView {
}
