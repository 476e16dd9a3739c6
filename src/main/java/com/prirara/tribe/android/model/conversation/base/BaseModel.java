/*
 * Joins DBFlow's BaseModel with Parcelable for the app's stored models. Subclasses call super(in)
 * and super.writeToParcel first, then handle their own fields in matching order; both are no-ops
 * here.
 */
package com.prirara.tribe.android.model.conversation.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the models that are stored by DBFlow and passed between components as a Parcelable.
 * It holds no state of its own; subclasses write their fields after calling
 * {@link #writeToParcel(Parcel, int)} and read them after {@link #BaseModel(Parcel)}.
 */
public abstract class BaseModel extends com.raizlabs.android.dbflow.structure.BaseModel implements Parcelable {

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
