package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.presenter2.ChatAllMemberPresenter;
import com.prirara.tribe.android.module.chat.view.ChatAllMemberView;

/**
 * The member grid keeps its list on the screen, so this presenter adds nothing to the lifecycle.
 */
public class ChatAllMemberPresenterImpl extends BasePresenter<ChatAllMemberView> implements ChatAllMemberPresenter {
}
