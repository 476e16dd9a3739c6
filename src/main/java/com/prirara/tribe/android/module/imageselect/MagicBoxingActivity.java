/*
 * Lists every image in external storage, newest first, in a three-column grid and hands the choice
 * back through Boxing.finish. onCreate reads the Boxing config to pick single or multi mode, then
 * sets up the done button and the adapter. loadMedias then fills the shared medias list and
 * redraws the grid. The adapter reads rows from medias and toggles entries in selected, and the
 * done button returns selected as it stands.
 */
package com.prirara.tribe.android.module.imageselect;

import android.databinding.DataBindingUtil;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMagicBoxingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker that ImagePicker opens through Boxing: the device's images in a grid. In single
 * mode a tap returns the image; in multi mode taps select and the done button returns the selection.
 */
public class MagicBoxingActivity extends AppCompatActivity {

    /**
     * Filled once by loadMedias; the adapter reads rows from it by position.
     */
    private final List<BaseMedia> medias = new ArrayList<>();
    /**
     * Used in multi mode only; it keeps the order of taps, and a second tap on an image removes
     * it.
     */
    private final List<BaseMedia> selected = new ArrayList<>();
    private BoxingConfig config;
    private ActivityMagicBoxingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_magic_boxing, null, false);
        setContentView(binding.getRoot());
        config = Boxing.getConfig(this);
        // A missing config counts as single mode.
        boolean multi = config != null && config.getMode() == BoxingConfig.Mode.MULTI_IMG;
        // Single mode finishes on the first tap, so the done button is shown only in multi mode.
        binding.tvDone.setVisibility(multi ? View.VISIBLE : View.GONE);
        Bundle options = getIntent().getBundleExtra("m_options");
        if (options != null) {
            // Bundle.getInt gives 0 when primary_color is absent, and colour 0 is fully
            // transparent.
            binding.tvDone.setBackgroundColor(options.getInt("primary_color"));
        }
        // Passes the live selected list, which may be empty.
        binding.tvDone.setOnClickListener(v -> Boxing.finish(this, selected));
        binding.rvMedia.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is set before any images are loaded, so loadMedias has to notify it once the
        // list is filled.
        binding.rvMedia.setAdapter(new MediaAdapter(multi));
        loadMedias();
    }

    private void loadMedias() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // No selection clause, so every image row comes back; sorting by DATE_ADDED descending
        // puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns come back in projection order: index 0 is the id and index 1 is the file
                // path.
                medias.add(new BaseMedia(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        binding.rvMedia.getAdapter().notifyDataSetChanged();
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean multi;

        MediaAdapter(boolean multi) {
            this.multi = multi;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each cell is a third of the screen width to match the three-column grid; on a
            // 1080-pixel-wide screen a cell is 360 by 360.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseMedia media = medias.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // The placeholder is set only when the config names a non-zero resource.
            if (config != null && config.getMediaPlaceHolderRes() != 0) {
                imageView.setImageResource(config.getMediaPlaceHolderRes());
            }
            BoxingMediaLoader.getInstance().displayThumbnail(imageView, media.getPath(), 0, 0);
            // Selected cells are drawn at half opacity; alpha is set on every bind because cells
            // are recycled.
            imageView.setAlpha(selected.contains(media) ? 0.5f : 1f);
            imageView.setOnClickListener(v -> {
                if (!multi) {
                    List<BaseMedia> result = new ArrayList<>();
                    result.add(media);
                    Boxing.finish(MagicBoxingActivity.this, result);
                } else {
                    // remove returns false when the image was not selected, so one tap toggles the
                    // image in or out.
                    if (!selected.remove(media)) {
                        selected.add(media);
                    }
                    // Rebinds this cell so its alpha follows the new state; getAdapterPosition
                    // gives the cell's current position, not the one captured at bind time.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }
}
