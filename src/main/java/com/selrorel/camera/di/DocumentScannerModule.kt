package com.selrorel.camera.di

import com.selrorel.camera.DocumentScanner
import com.selrorel.camera.DocumentScannerImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Dagger module to provide DocumentScanner dependency.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DocumentScannerModule {

    /**
     * Binds the DocumentScanner.
     *
     * @param impl The implementation of the DocumentScanner.
     * @return The DocumentScanner instance.
     */
    @Singleton
    @Binds
    abstract fun bindDocumentScanner(impl: DocumentScannerImpl): DocumentScanner
}
