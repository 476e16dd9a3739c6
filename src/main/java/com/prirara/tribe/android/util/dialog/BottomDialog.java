/*
 * Shows a full-width action sheet anchored to the bottom of the screen. A Builder gathers an
 * optional title, a required list of items and listeners, and its show() builds and displays the
 * dialog in one step. The constructor copies the builder state, inflates the layout and runs
 * init(), which sizes the window, fills the title and item rows and wires the cancel row. A tap on
 * any item or on cancel first notifies the matching listener, if one is set, and then dismisses
 * the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogBottomBinding;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom Style Dialog
 */
public class BottomDialog extends AppDialog {

    private final Context mContext;
    private final String mTitle;
    private final List<Item> items;

    private final OnCancelListener cancelListener;
    private final OnItemClickListener itemListener;

    private final LayoutInflater mInflater;
    private final DialogBottomBinding binding;

    /**
     * All setup runs inside the constructor, so a missing or empty item list throws here before
     * show() is ever reached.
     */
    BottomDialog(Builder builder) {
        super(builder.mContext, R.style.Dialog_Bottom);
        mContext = builder.mContext;
        mTitle = builder.mTitle;
        items = builder.items;
        cancelListener = builder.cancelListener;
        itemListener = builder.itemListener;
        mInflater = LayoutInflater.from(mContext);
        // The layout is inflated with no parent so its root can be handed to setDialogView. The
        // binding exposes the title, container and cancel views used below.
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_bottom, null, false);
        init();
    }

    private void init() {
        setDialogView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setupWindow();

        // TextUtils.isEmpty treats null and "" alike, so a dialog without a title hides the title
        // view instead of showing a blank row.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(mTitle);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        // An empty or null list throws IllegalArgumentException out of the constructor, and
        // therefore out of Builder.show().
        if (CollectionUtils.isEmpty(items)) {
            throw new IllegalArgumentException("mItems cant be null or empty");
        }
        // 添加items
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            addItemView(i, item);
        }

        // 取消按钮
        RxViews.clicks(binding.tvCancel).subscribe(v -> {
            // The listener is optional. The dialog is dismissed whether or not one is set.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
    }

    private void addItemView(int i, final Item item) {
        // Passing the container as parent with attachToRoot false gives the row the container's
        // layout params without adding it, so the addView below alone decides its position.
        TextView itemTV = (TextView) mInflater.inflate(R.layout.item_dialog_bottom, binding.llContainer, false);
        itemTV.setText(item.title);
        itemTV.setTextColor(item.textColor);
        RxViews.clicks(itemTV).subscribe(view -> {
            if (itemListener != null) {
                // The captured i is the item's position in the list, which is the same index used
                // to insert its row.
                itemListener.onItemClick(i, item);
            }
            dismiss();
        });
        // Each row goes one slot past its list index, which keeps the container's first child
        // ahead of all items. For example, items A and B land at container positions 1 and 2, in
        // list order.
        binding.llContainer.addView(itemTV, i + 1);
    }

    /**
     * Clears the decor padding and makes the window match the parent's width, wrap its content's
     * height and sit at the bottom. If getWindow() returns null, the window layout is left
     * unchanged.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnCancelListener {

        void onCancel();
    }

    public interface OnItemClickListener {

        void onItemClick(int i, Item item);
    }

    /**
     * Holds a row's text and colour. Both fields are read once, when the row view is built.
     */
    public static class Item {
        public String title;
        public int textColor;

        public Item(String title) {
            // The one-argument form takes its colour from the text_title_new resource through the
            // application context.
            this(title, ResourceUtils.getColor(MagicTribeApplication.getContext(), R.color.text_title_new));
        }

        public Item(String title, int textColor) {
            this.title = title;
            this.textColor = textColor;
        }

        /**
         * Wraps each title in an Item with the default colour and keeps the input order. A null
         * list throws at the for-each loop.
         */
        public static List<Item> ofTitles(List<String> titles) {
            List<Item> items = new ArrayList<>();
            for (String title : titles) {
                items.add(new Item(title));
            }
            return items;
        }
    }

    public static class Builder {

        private final Context mContext;
        private String mTitle;
        private List<Item> items;

        private OnCancelListener cancelListener;
        private OnItemClickListener itemListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitleRes(@StringRes int title) {
            // The string resource is resolved right away and stored as plain text.
            return setTitle(ResourceUtils.getString(title));
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setItemTitles(List<String> list) {
            return setItems(Item.ofTitles(list));
        }

        /**
         * Arrays.asList gives a list view of the array, which is then turned into default-coloured
         * items.
         */
        public Builder setItemTitlesArray(String[] array) {
            return setItemTitles(Arrays.asList(array));
        }

        public Builder setItems(List<Item> list) {
            items = list;
            return this;
        }

        public Builder setItemListener(OnItemClickListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        /**
         * Builds and displays the dialog in one call. It returns the dialog so the caller can keep
         * or dismiss it.
         */
        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
