/*
 * Binds PdfViewerServiceImpl as the PdfViewerService for the Hilt singleton component, so every
 * injection of the interface receives one shared implementation instance.
 */
package com.selrorel.common.core.pdfviewer.di

import com.selrorel.common.core.pdfviewer.PdfViewerService
import com.selrorel.common.core.pdfviewer.PdfViewerServiceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PdfViewerServiceModule {

    @Binds
    @Singleton
    abstract fun bindPdfViewerService(impl: PdfViewerServiceImpl): PdfViewerService
}
