package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * The tool library's observable value for view models: a LiveData that its owner may set
 * ({@code setValue} on the main thread, {@code postValue} from others).
 */
public class Live<T> extends MutableLiveData<T> {

    public Live() {
        super();
    }

    public Live(T value) {
        super(value);
    }
}
