/*
 * A base ViewModel that holds one input value of type D in a SingleLiveEvent. start sets that
 * value and records that it has run. The class also gives subclasses string lookups through the
 * application and LiveData mapping helpers built on Transformations.
 */
package com.gardenor.core.player.base

import android.app.Application
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.player.utils.changeValue

abstract class BaseVM<D>(application: Application) : AndroidViewModel(application) {

    /**
     * This becomes true after the first start call and is never reset.
     */
    private var hasStarted = false

    var data = SingleLiveEvent<D>()
    protected val resources: Resources = application.resources

    open fun start(params: D) {
        data.changeValue(params)

        hasStarted = true
    }

    fun hasStarted() = hasStarted

    /**
     * This resolves through the application context rather than an activity.
     */
    protected fun getString(@StringRes stringResId: Int): String = getApplication<Application>().getString(stringResId)

    protected fun getString(@StringRes stringResId: Int, vararg args: Any): String =
            getApplication<Application>().getString(stringResId, *args)

    /**
     * The function's own D shadows the class's type parameter D.
     */
    fun <D, Y> LiveData<D>.map(func: (D) -> Y): LiveData<Y> = Transformations.map(this) { func(it) }

    // Transformations.map returns a MediatorLiveData, which is a MutableLiveData
    fun <D, Y> LiveData<D>.mapToMutable(func: (D) -> Y): MutableLiveData<Y> =
            Transformations.map(this) { func(it) } as MutableLiveData<Y>
}
