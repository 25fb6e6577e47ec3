package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's view models (kept by a ViewModelProvider across configuration changes).
 */
public abstract class AbstractViewModel extends ViewModel {
}
