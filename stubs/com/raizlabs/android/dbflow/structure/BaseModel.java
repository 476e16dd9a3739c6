/*
 * Stand-in for DBFlow's BaseModel: a model that saves and deletes its own row through the
 * adapter of its class.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        return adapter.save(this, FlowManager.getDatabase(getClass()).getWritableDatabase());
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        return adapter.delete(this, FlowManager.getDatabase(getClass()).getWritableDatabase());
    }
}
