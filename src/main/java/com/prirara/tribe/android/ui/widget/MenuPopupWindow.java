/*
 * Renders a menu XML resource as a custom popup list. The constructor inflates the menu into a
 * Menu taken from a PopupMenu that is never shown, asks the optional filter about each item id,
 * and inflates a row for each kept item; the last row's divider is then hidden. Tapping a row
 * passes its MenuItem to the listener, then dismisses the popup.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogMenuBinding;
import com.prirara.tribe.android.databinding.MenuItemBinding;

/**
 * 类似 {@link PopupMenu} 的 {@link PopupWindow}
 */
public class MenuPopupWindow extends PopupWindow {
    private final LayoutInflater mInflater;
    private PopupMenu.OnMenuItemClickListener menuItemClickListener;
    /**
     * Divider of the most recently added row; stays null if the filter rejects every item, leaving
     * the container empty.
     */
    private View lastDivider;
    /**
     * May be null, in which case every item in the menu resource is shown.
     */
    private final MenuItemFilter filter;

    public MenuPopupWindow(Context context, @MenuRes int menuRes, MenuItemFilter filter) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.filter = filter;
        DialogMenuBinding binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_menu, null, false);
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with focus let a tap outside the popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_particulars_window_bg));

        // The PopupMenu only supplies a Menu to inflate into; its anchor is null because it is
        // never shown.
        Menu menu = new PopupMenu(context, null).getMenu();
        MenuInflater inflater = new MenuInflater(context);
        inflater.inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (filter != null && !filter.shouldShow(item.getItemId())) {
                continue;
            }
            addMenuItem(binding.menuContainer, item);
        }
        // 隐藏最后一项的分割线
        if (lastDivider != null) {
            lastDivider.setVisibility(View.GONE);
        }
    }

    private void addMenuItem(LinearLayout parent, MenuItem item) {
        // Attaching to the parent appends rows to the container in menu order.
        MenuItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_menu, parent, true);
        binding.icon.setImageDrawable(item.getIcon());
        binding.title.setText(item.getTitle());
        lastDivider = binding.divider;

        binding.getRoot().setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after construction.
            if (menuItemClickListener != null) {
                menuItemClickListener.onMenuItemClick(item);
            }
            dismiss();
        });
    }

    public void setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface MenuItemFilter {
        boolean shouldShow(int itemId);
    }
}
