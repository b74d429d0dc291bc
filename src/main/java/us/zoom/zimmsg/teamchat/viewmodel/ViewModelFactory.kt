package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor
import java.util.Arrays
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory as AppViewModelFactory
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as BasicViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory

/**
 * Creates view models through a public constructor matching the expected parameter types,
 * falling back to a default factory when no such constructor exists.
 */
class ViewModelFactory(private val application: Application?) : ViewModelProviderFactory {
    /**
     * With an application the fallback is the application-aware factory; without one, a basic
     * factory is used.
     */
    private val fallbackFactory: ViewModelProviderFactory = if ((application != null)) {
        AppViewModelFactory.getInstance(application)
    } else {
        BasicViewModelFactory()
    }

    /** Returns the public constructor of [c] whose parameter types equal [paramTypes], or null. */
    private fun <T> findConstructor(
        c: Class<T>,
        paramTypes: Array<Class<*>>
    ): Constructor<T>? {
        val constructors = c.getConstructors()
        for (ctor in constructors) {
            val parameterTypes = ctor.getParameterTypes()
            // Arrays.equals compares element by element, so a match needs the same parameter types
            // in the same order and count.
            if (Arrays.equals(paramTypes, parameterTypes)) {
                @Suppress("UNCHECKED_CAST")
                return ctor as Constructor<T>
            }
        }
        return null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = extras.get(AppViewModelFactory.APPLICATION_KEY)
        val isAndroidViewModel = AndroidViewModel::class.java.isAssignableFrom(modelClass)
        // The Application-taking constructor is looked up only for AndroidViewModel subclasses
        // when the extras carry an application; otherwise only the single-argument form is
        // searched.
        val constructor: Constructor<T>? = if ((isAndroidViewModel && (application != null))) {
            findConstructor(
                modelClass,
                ViewModelFactory.Companion.CTOR_ARGS_WITH_APPLICATION
            )
        } else {
            findConstructor(modelClass, ViewModelFactory.Companion.CTOR_ARGS_DEFAULT)
        }
        // When no public constructor matches, creation goes to the fallback factory with the same
        // extras.
        if (constructor == null) {
            return this.fallbackFactory.create(modelClass, extras)
        }
        // This repeats the lookup condition, so the arguments passed match the constructor that
        // was found.
        return if ((isAndroidViewModel && (application != null))) {
            ViewModelInstantiator.createViewModel(
                modelClass,
                constructor,
                application,
                extras.createSavedStateHandle()
            )
        } else {
            ViewModelInstantiator.createViewModel(modelClass, constructor, extras.createSavedStateHandle())
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Local and anonymous classes have no canonical name, so only they are rejected; all
        // others are created with an empty saved state handle or with empty extras.
        if (modelClass.getCanonicalName() != null) {
            val constructor = findConstructor(modelClass, ViewModelFactory.Companion.CTOR_ARGS_DEFAULT)
            if (constructor != null) {
                return ViewModelInstantiator.createViewModel(modelClass, constructor, SavedStateHandle())
            }
            return create(modelClass, CreationExtras.Empty)
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        @Suppress("UNCHECKED_CAST")
        return null as T
    }

    companion object {
        /**
         * These are the exact parameter lists a constructor must have to be used by
         * findConstructor.
         */
        private val CTOR_ARGS_DEFAULT: Array<Class<*>> =
            arrayOf(SavedStateHandle::class.java)
        private val CTOR_ARGS_WITH_APPLICATION: Array<Class<*>> = arrayOf(
            Application::class.java, SavedStateHandle::class.java
        )
    }
}
