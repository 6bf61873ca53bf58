/*
 * Builds InboxRemoteDataSource objects for Dagger from three providers: the documents api, a
 * memory cache of documents results and a memory cache of unread-count results. create captures
 * all three, and each get call resolves them in constructor order before passing them to
 * newInstance, which builds a new data source. Both caches hold ResultWrapper values that pair a
 * DataError with a payload DTO, so failures as well as successes can be stored in them.
 */
package com.selrorel.common.networking.remote.documents;

import com.selrorel.common.coredomain.model.DataError;
import com.selrorel.common.coredomain.model.ResultWrapper;
import com.selrorel.common.networking.cache.MemoryCache;
import com.selrorel.common.networking.dto.documents.DocumentsApiDto;
import com.selrorel.common.networking.dto.documents.unreadcount.UnreadDocumentCountApiDto;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxRemoteDataSource_Factory implements Factory<InboxRemoteDataSource> {
  private final Provider<DocumentsApi> documentsApiProvider;
  /**
   * Supplies the cache whose entries carry either a DataError or a DocumentsApiDto.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, DocumentsApiDto>>> documentsApiDtoCacheProvider;
  /**
   * Supplies a separate cache for unread-count results; its payload type differs from the
   * documents cache, so the compiler rejects swapping the two.
   */
  private final Provider<MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>>> unreadDocumentCountApiDtoCacheProvider;

  private InboxRemoteDataSource_Factory(
      Provider<DocumentsApi> documentsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, DocumentsApiDto>>> documentsApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>>> unreadDocumentCountApiDtoCacheProvider) {
    this.documentsApiProvider = documentsApiProvider;
    this.documentsApiDtoCacheProvider = documentsApiDtoCacheProvider;
    this.unreadDocumentCountApiDtoCacheProvider = unreadDocumentCountApiDtoCacheProvider;
  }

  @Override
  public InboxRemoteDataSource get() {
    // Calls the three providers in argument order; if any of them throws, no data source is built.
    return newInstance(
        documentsApiProvider.get(),
        documentsApiDtoCacheProvider.get(),
        unreadDocumentCountApiDtoCacheProvider.get());
  }

  public static InboxRemoteDataSource_Factory create(
      Provider<DocumentsApi> documentsApiProvider,
      Provider<MemoryCache<ResultWrapper<DataError, DocumentsApiDto>>> documentsApiDtoCacheProvider,
      Provider<MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>>> unreadDocumentCountApiDtoCacheProvider) {
    return new InboxRemoteDataSource_Factory(
        documentsApiProvider, documentsApiDtoCacheProvider, unreadDocumentCountApiDtoCacheProvider);
  }

  /**
   * The argument order here must match the InboxRemoteDataSource constructor: api first, then the
   * documents cache, then the unread-count cache.
   */
  public static InboxRemoteDataSource newInstance(
      DocumentsApi documentsApi,
      MemoryCache<ResultWrapper<DataError, DocumentsApiDto>> documentsApiDtoCache,
      MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>> unreadDocumentCountApiDtoCache) {
    return new InboxRemoteDataSource(
        documentsApi, documentsApiDtoCache, unreadDocumentCountApiDtoCache);
  }
}
