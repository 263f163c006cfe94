/*
 * Collects initializers, each a CreationExtras receiver lambda tied to one ViewModel class, and
 * turns them into a ViewModelProvider.Factory through build.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelInitializers {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        initializers.add(
            ViewModelInitializer(
                initializerViewModelClass = clazz.java,
                initializer = initializer
            )
        )
    }

    fun build(): ViewModelProvider.Factory {
        // Builds from a new array, so initializers added afterwards don't reach an already built
        // factory.
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
