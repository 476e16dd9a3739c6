// Stand-in for Boxing's BoxingViewFragment (com.bilibili.boxing_impl.ui): the picker screen. It lists the device's
// images from MediaStore in a grid (GIFs only when the config asks for them), shows them through BoxingMediaLoader, and
// ends its Activity with the picked media: at once in SINGLE_IMG mode, on the done button in MULTI_IMG mode.
package com.bilibili.boxing_impl.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class BoxingViewFragment extends Fragment {

    private static final int SPAN_COUNT = 3;

    private final List<BaseMedia> medias = new ArrayList<>();
    private final ArrayList<BaseMedia> selected = new ArrayList<>();
    private BoxingConfig config;
    private Button doneButton;

    public static BoxingViewFragment newInstance() {
        return new BoxingViewFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = Boxing.getConfig(getActivity());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // The grid lists only MediaStore images, with no camera cell even when the config asks for
        // one, unlike Boxing's picker, which puts a camera entry first.
        grid.setAdapter(new MediaAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (config != null && config.getMode() == BoxingConfig.Mode.MULTI_IMG) {
            doneButton = new Button(getContext());
            doneButton.setText(android.R.string.ok);
            doneButton.setEnabled(false);
            doneButton.setOnClickListener(v -> Boxing.finish(getActivity(), selected));
            root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        loadMedias();
        return root;
    }

    private void loadMedias() {
        medias.clear();
        String selection = config != null && config.isNeedGif() ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = selection == null ? null : new String[]{"image/gif"};
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                medias.add(new BaseMedia(cursor.getString(0), cursor.getString(1)));
            }
        }
    }

    private void onMediaClick(BaseMedia media, View cell) {
        if (config == null || config.getMode() != BoxingConfig.Mode.MULTI_IMG) {
            selected.clear();
            selected.add(media);
            Boxing.finish(getActivity(), selected);
            return;
        }
        if (selected.remove(media)) {
            cell.setAlpha(1f);
        } else {
            selected.add(media);
            cell.setAlpha(0.5f);
        }
        doneButton.setEnabled(!selected.isEmpty());
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = parent.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseMedia media = medias.get(position);
            ImageView image = (ImageView) ((FrameLayout) holder.itemView).getChildAt(0);
            if (config != null && config.getMediaPlaceHolderRes() != 0) {
                image.setImageResource(config.getMediaPlaceHolderRes());
            }
            int size = holder.itemView.getLayoutParams().width;
            BoxingMediaLoader.getInstance().displayThumbnail(image, media.getPath(), size, size);
            holder.itemView.setAlpha(selected.contains(media) ? 0.5f : 1f);
            holder.itemView.setOnClickListener(v -> onMediaClick(media, v));
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }
}
