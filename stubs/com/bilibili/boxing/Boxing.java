// Stand-in for Boxing (com.bilibili.boxing): builds the Intent of a picker Activity from a BoxingConfig and reads the
// picked media back from the result Intent.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class Boxing {

    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        // Media travel as a Serializable list extra in this stub, whereas Boxing's BaseMedia is
        // Parcelable and the library reads the result as a Parcelable list.
        return data == null ? null : (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }

    /** Reads the BoxingConfig a picker Activity was started with. */
    public static BoxingConfig getConfig(Activity activity) {
        return (BoxingConfig) activity.getIntent().getSerializableExtra(EXTRA_CONFIG);
    }

    /** Ends the picker Activity with the picked media as its result. */
    public static void finish(Activity activity, List<BaseMedia> medias) {
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, new ArrayList<>(medias));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
