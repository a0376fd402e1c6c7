package di

import org.koin.core.module.Module

/** Builds the Koin modules the application starts with. */
interface AppKoinModuleBuilder {
    fun build(): List<Module>
}
