/*
 * Tells Hilt to supply PdfDocumentWrapperImpl for PdfDocumentWrapper, built through its
 * no-argument injectable constructor.
 */
package com.selrorel.util.wrapper.di

import com.selrorel.util.wrapper.PdfDocumentWrapper
import com.selrorel.util.wrapper.PdfDocumentWrapperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module to provide [PdfDocumentWrapper].
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PdfDocumentModule {

    /**
     * The binding is unscoped, so each injection may receive its own instance, and the
     * implementation keeps no state.
     */
    @Binds
    abstract fun bindPdfDocumentWrapper(
        impl: PdfDocumentWrapperImpl
    ): PdfDocumentWrapper
}
