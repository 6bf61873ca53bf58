/*
 * Hilt supplies FormsWebViewHolderImpl wherever FormsWebViewHolder is requested.
 */
package com.selrorel.services.di

import com.selrorel.services.FormsWebViewHolder
import com.selrorel.services.FormsWebViewHolderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class FormsWebViewHolderModule {

    @Binds
    @Singleton
    abstract fun bindFormsWebViewHolder(impl: FormsWebViewHolderImpl): FormsWebViewHolder
}
