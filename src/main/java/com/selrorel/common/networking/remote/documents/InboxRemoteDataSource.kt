/*
 * Serves inbox data by putting two in-memory caches in front of DocumentsApi. The document list
 * and the unread count are fetched through MemoryCache.get, which receives the network call as a
 * lambda. Each cache stores the whole ResultWrapper, so a Failure can be held just like a Success.
 * Document downloads bypass caching and go through getFile instead. The two invalidate methods
 * clear one cache each, so clearing one leaves the other's stored result in place.
 */
package com.selrorel.common.networking.remote.documents

import com.selrorel.common.core.util.files.getFile
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.documents.DocumentsApiDto
import com.selrorel.common.networking.dto.documents.unreadcount.UnreadDocumentCountApiDto
import javax.inject.Inject

class InboxRemoteDataSource @Inject constructor(
    private val documentsApi: DocumentsApi,
    private val documentsApiDtoCache: MemoryCache<ResultWrapper<DataError, DocumentsApiDto>>,
    private val unreadDocumentCountApiDtoCache: MemoryCache<ResultWrapper<DataError, UnreadDocumentCountApiDto>>
) {

    suspend fun getDocumentsApiDto(): ResultWrapper<DataError, DocumentsApiDto> {
        // The lambda is only the loader, and whether it runs depends on what this cache already
        // holds.
        return documentsApiDtoCache.get {
            documentsApi.getInboxMessages()
        }
    }

    suspend fun getUnreadDocumentCountApiDto(): ResultWrapper<DataError, UnreadDocumentCountApiDto> {
        return unreadDocumentCountApiDtoCache.get {
            documentsApi.getInboxUnreadCount()
        }
    }

    suspend fun getInsurantDocument(id: String): ResultWrapper<DataError, FileData> =
        getFile("getInsurantDocument") {
            documentsApi.getInsurantDocument(id)
        }

    fun invalidateDocumentsApiDtoCache() {
        documentsApiDtoCache.invalidate()
    }

    fun invalidateUnreadDocumentCountApiDtoCache() {
        unreadDocumentCountApiDtoCache.invalidate()
    }

}
