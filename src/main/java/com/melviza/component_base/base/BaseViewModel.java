package com.melviza.component_base.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
