/*
 * Shows a grid of profile wall photos, lets the user toggle photos as selected, delete the
 * selection or add a newly picked image, and returns the final URL list to its caller. The bottom
 * button's role depends on the selection: with nothing selected it opens a single-image picker,
 * otherwise it deletes. A picked image is compressed and its path is handed to the upload-token
 * presenter, whose onTokenReceived callback appends the photo. photos drives the adapter,
 * selectedPhotos mirrors the entries carrying the select status, and hasEdit records whether the
 * list changed. done packs the URLs and hasEdit into the result intent.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.adapter.PhotoWallAdapter;
import com.prirara.tribe.android.module.editprofile.adapter.ProfilePhoto;
import com.prirara.tribe.android.module.editprofile.presenter.UploadTokenActions;
import com.prirara.tribe.android.module.editprofile.presenter.impl.UploadTokenPresenter;
import com.prirara.tribe.android.module.editprofile.view.UploadTokenView;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.navigation.ScreenBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhotoWallActivity extends MagicTribeActivity implements PhotoWallAdapter.PhotoSelectListener, UploadTokenView {

    /**
     * Set to true by a deletion or by adding a photo and never reset here; it is sent back as
     * HAS_EDIT.
     */
    boolean hasEdit;
    /**
     * Initial wall URLs; initViews turns each one into an unselected photo.
     */
    ArrayList<String> backgrounds;

    /**
     * The adapter is built over this list, and every change to it here is followed by a matching
     * notify call so the grid stays in step.
     */
    private final List<ProfilePhoto> photos = new ArrayList<>();
    /**
     * Holds the same ProfilePhoto objects as photos, in selection order, so removeAll on photos
     * deletes exactly these entries.
     */
    private final List<ProfilePhoto> selectedPhotos = new ArrayList<>();

    private final MultiTypeAdapter adapter = new MultiTypeAdapter(photos);

    @Override protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override protected boolean hasToolbar() {
        return true;
    }

    @Override protected void initViews() {
        // The toolbar's right button finishes with a result; the bottom button either picks or
        // deletes, as decided in onUploadClick.
        RxViews.clicks(getToolbar().rightButton).subscribe(o -> done());
        RxViews.clicks(((ActivityPhotoWallBinding) binding).bottomText).subscribe(o -> onUploadClick());
        //done button
        getToolbar().setRightText(ResourceUtils.getString(R.string.done));
        //title
        getToolbar().setTitle(ResourceUtils.getString(R.string.photo_wall));
        //button
        updateButton();
        //initial photos
        if (!CollectionUtils.isEmpty(backgrounds)) {
            // Each URL starts unselected, so the statuses agree with the empty selection list at
            // start.
            for (String url : backgrounds) {
                photos.add(new ProfilePhoto(url, "unselect"));
            }
        }
        //config adapter
        adapter.register(ProfilePhoto.class, new PhotoWallAdapter(this));
        //config list
        ((ActivityPhotoWallBinding) binding).photoGrid.setLayoutManager(
            new FixedGridLayoutManager(this, 3, 1, false));
        ((ActivityPhotoWallBinding) binding).photoGrid.setAdapter(adapter);
        ((ActivityPhotoWallBinding) binding).photoGrid.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override public Y_Divider getDivider(int position) {
                int side = DisplayUtil.pxToDp(ResourceUtils.getDimension(R.dimen.photo_wall_divider));
                int top = DisplayUtil.pxToDp(ResourceUtils.getDimension(R.dimen.photo_wall_divider));
                // first column has no line on this side
                if (position % 3 == 0) {
                    top = 0;
                }
                // side feeds the top line and top feeds the left line. For position 3, 3 % 3 = 0,
                // so the left line gets width 0 while the top line keeps the divider width;
                // position 4 gives 1 and keeps both lines.
                return new Y_DividerBuilder().setTopSideLine(true, ResourceUtils.getColor(getBaseActivity(), android.R.color.white),
                    side, 0, 0).
                    setLeftSideLine(true, ResourceUtils.getColor(getBaseActivity(), android.R.color.white),
                        top, 0, 0).create();
            }
        });
        // hint list
        updateHintVisibility();
    }

    @Override protected void initData() {

    }

    protected UploadTokenActions newPresenter() {
        return new UploadTokenPresenter();
    }

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override protected void restoreState(Bundle bundle) {
        ScreenBinder.restoreState(this, bundle);
    }

    /**
     * Toggles between select and unselect and keeps selectedPhotos in step; any other status is
     * left alone. Only the changed cell is redrawn, and the button is refreshed because its role
     * depends on whether anything is selected.
     */
    @Override public void onPhotoSelected(ProfilePhoto photo) {
        if ("select".equals(photo.status)) {
            photo.status = "unselect";
            selectedPhotos.remove(photo);
        } else if ("unselect".equals(photo.status)) {
            photo.status = "select";
            selectedPhotos.add(photo);
        }
        //position
        int position = photos.indexOf(photo);
        // indexOf returns -1 when the photo is no longer in photos, and then no cell is notified.
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
        //button
        updateButton();
    }

    /**
     * On delete, the selection is emptied before clearSelection runs. This order matters because
     * clearSelection calls updateButton, which reads the selection size to choose the upload
     * label; after that, every remaining photo is reset to unselect and the whole grid is redrawn.
     */
    @SuppressWarnings("Duplicates")
    private void onUploadClick() {
        //pick a photo when nothing is selected, otherwise delete the selection
        if (selectedPhotos.size() == 0) {
            // 100 is the request code; onActivityResult does not filter on it and handles any
            // RESULT_OK result.
            ImagePicker.startSingleImagePick(this, 100);
        } else {
            //remove
            photos.removeAll(selectedPhotos);
            //clear
            selectedPhotos.clear();
            //unselect all
            clearSelection();
            hasEdit = true;
            //set list state
            updateHintVisibility();
        }
    }

    /**
     * On RESULT_OK the first picked path is compressed, and the compressed file's absolute path
     * goes to requestUploadToken. The photo itself is added later, in onTokenReceived.
     */
    @SuppressWarnings("Duplicates")
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //choose photo
            String choosePhotoPath = getFirstPath(Boxing.getResult(data));
            //compress
            ImageUtils.compressImage(new File(choosePhotoPath),
                file -> ((UploadTokenActions) presenter).requestUploadToken(file.getAbsolutePath()));
        }
    }


    /**
     * A null list gives an empty path; otherwise only the first picked item is used.
     */
    private String getFirstPath(List<BaseMedia> list) {
        return (list == null ? "" : list.get(0).getPath());
    }

    private void clearSelection() {
        for (final ProfilePhoto photo : photos) {
            photo.status = "unselect";
        }
        // Refreshes the whole list, since any number of statuses may have changed.
        adapter.notifyDataSetChanged();
        //button
        updateButton();
    }

    /**
     * The button is always enabled: a non-empty selection makes it a delete button, otherwise it
     * becomes an upload button.
     */
    private void updateButton() {
        ((ActivityPhotoWallBinding) binding).bottomText.setEnabled(true);
        if (selectedPhotos.size() != 0) {
            ((ActivityPhotoWallBinding) binding).bottomText.setBackgroundResource(R.drawable.sel_bg_delete_photo);
            ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.delete);
        } else {
            ((ActivityPhotoWallBinding) binding).bottomText.setBackgroundResource(R.drawable.sel_bg_upload_photo);
            ((ActivityPhotoWallBinding) binding).bottomText.setText(R.string.upload_photo);
        }
    }

    /**
     * URLs are collected in current grid order, including photos added on this screen.
     */
    public void done() {
        ArrayList<String> photoUrls = new ArrayList<>();
        //pick urls out
        for (final ProfilePhoto profilePhoto : photos) {
            photoUrls.add(profilePhoto.url);
        }
        //result
        Intent result = new Intent();
        result.putExtra("WALL_BACKGROUNDS", photoUrls);
        result.putExtra("HAS_EDIT", hasEdit);
        // The result has to be set before onBackPressed leaves the screen, or the caller would not
        // receive it.
        setResult(RESULT_OK, result);
        //finish
        onBackPressed();
    }

    /**
     * Presenter callback after a token request. imagePath becomes the new photo's url; the photo
     * is appended unselected at the end and announced with a single insert.
     */
    @Override public void onTokenReceived(String imagePath) {
        hasEdit = true;
        photos.add(new ProfilePhoto(imagePath, "unselect"));
        //notify inserted item
        adapter.notifyItemInserted(photos.size() - 1);
        //hint list
        updateHintVisibility();
    }

    /**
     * Shows the empty-state layout only when photos is empty; it is called after every add and
     * delete.
     */
    private void updateHintVisibility() {
        ((ActivityPhotoWallBinding) binding).photoEmptyLayout.setVisibility(CollectionUtils.isEmpty(photos) ? View.VISIBLE : View.GONE);
    }

}
