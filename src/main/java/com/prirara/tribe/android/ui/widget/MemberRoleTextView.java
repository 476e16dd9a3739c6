/*
 * Maps a role string to a badge: "Leader" and "Curator" each get their own text and rounded
 * background, and anything else clears both. In the layout editor every constructor previews the
 * "Leader" badge.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

/**
 * 用户角色
 */
public class MemberRoleTextView extends TintTextView {
    private String role;

    public MemberRoleTextView(Context context) {
        super(context);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public MemberRoleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public MemberRoleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public void setRole(String role) {
        this.role = role;
        updateView();
    }

    private void updateView() {
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (role == null) {
            reset();
        } else {
            switch (role) {
                // 官方
                case "Leader":
                    setText(R.string.huohua_official);
                    setBackgroundResource(R.drawable.bg_huohua_round);
                    break;
                // 管理员
                case "Curator":
                    setText(R.string.admin);
                    setBackgroundResource(R.drawable.bg_accent_round);
                    break;
                // 普通用户
                case "User":
                // "User", unknown roles and null all clear the badge but leave visibility
                // unchanged, so the view stays in place with no text.
                default:
                    reset();
                    break;
            }
        }
    }

    private void reset() {
        setText(null);
        setBackground(null);
    }
}
