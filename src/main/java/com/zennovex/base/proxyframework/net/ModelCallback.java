/*
 * Turns a raw reply into an object of the type a subclass gives as T, using Gson, and hands it to
 * the typed onSuccess.
 */
package com.zennovex.base.proxyframework.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback function, creating generic objects
 */
public abstract class ModelCallback<T> implements ICallback {

    @Override
    public void onSuccess(String data) {
        // A reply that can't be read as T goes to onFailure with -1.
        try {
            Class<? extends T> clazz = getGeneticClass(this);
            T t = new Gson().fromJson(data, clazz);

            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-1, e);
        }
    }
    public abstract void onSuccess(T t);

    protected Class<? extends T> getGeneticClass(Object interfaceImp) {
        Class<? extends T> clz = null;
        try {
            // Only the runtime class's direct superclass is read, so T is found only when that
            // superclass is ModelCallback with a concrete type argument; otherwise the cast fails
            // and null is returned.
            Type type = interfaceImp.getClass().getGenericSuperclass();
            clz = (Class<? extends T>) ((ParameterizedType) type)
                    .getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clz;

    }

}
