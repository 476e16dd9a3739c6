/*
 * Launches the Boxing image picker from an activity or from a fragment that also implements
 * MagicTribeView. Each start method first requests external-storage read and write permissions. On
 * a grant it builds a BoxingConfig for the requested mode, targets MagicBoxingActivity, attaches
 * the page's image-select options and starts it for a result under the caller's request code; a
 * denial only shows a message. The picked paths are read back from the result Intent by
 * ImageUtils.getFirstImagePath or getImagePaths.
 */
package com.prirara.tribe.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.imageselect.ImageSelectExtras;
import com.prirara.tribe.android.module.imageselect.MagicBoxingActivity;

public class ImagePicker {

    public static <T extends Activity & MagicTribeView> void startSingleImagePick(T view, int requestCode) {
        startImagePick(view, BoxingConfig.Mode.SINGLE_IMG, requestCode);
    }

    public static <T extends Activity & MagicTribeView> void startImagePick(T view, BoxingConfig.Mode mode, int requestCode) {
        view.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // Runs for each value emitted by requestPermissions; nothing is launched until
                    // it emits.
                    if (granted) {
                        // Every picker shows the default background as the media placeholder,
                        // offers a camera entry with the camera icon, and lets GIFs be picked.
                        BoxingConfig boxingConfig = new BoxingConfig(mode)
                                .withMediaPlaceHolderRes(R.drawable.default_background)
                                .needCamera(R.drawable.ic_camera)
                                .needGif();

                        Intent intent = Boxing.of(boxingConfig)
                                .withIntent(view, MagicBoxingActivity.class)
                                .getIntent();

                        // The options come from the caller's page context and reach the picker
                        // activity as Intent extras alongside Boxing's own configuration.
                        intent.putExtras(ImageSelectExtras.builder()
                                .options(view.getPageContext().getImageSelectOptions())
                                .build());

                        view.startActivityForResult(intent, requestCode);
                    } else {
                        view.showMsgRes(R.string.request_permission_for_select_img);
                    }
                });
    }

    public static <T extends Fragment & MagicTribeView> void startSingleImagePickForFragment(T fragment, int requestCode) {
        startImagePickForFragment(fragment, BoxingConfig.Mode.SINGLE_IMG, requestCode);
    }

    public static <T extends Fragment & MagicTribeView> void startImagePickForFragment(T fragment, BoxingConfig.Mode mode, int requestCode) {
        fragment.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        BoxingConfig boxingConfig = new BoxingConfig(mode)
                                .withMediaPlaceHolderRes(R.drawable.default_background)
                                .needCamera(R.drawable.ic_camera)
                                .needGif();

                        // The intent is built from the host activity but started through the
                        // fragment, so the result arrives in the fragment's onActivityResult with
                        // the same request code.
                        Intent intent = Boxing.of(boxingConfig)
                                .withIntent(fragment.getActivity(), MagicBoxingActivity.class)
                                .getIntent();

                        intent.putExtras(ImageSelectExtras.builder()
                                .options(fragment.getPageContext().getImageSelectOptions())
                                .build());

                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        fragment.showMsgRes(R.string.request_permission_for_select_img);
                    }
                });
    }

}
