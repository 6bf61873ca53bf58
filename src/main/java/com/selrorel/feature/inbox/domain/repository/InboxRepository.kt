package com.selrorel.feature.inbox.domain.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.model.inbox.InboxUnreadCountData
import com.selrorel.feature.inbox.domain.model.Email
import com.selrorel.feature.inbox.domain.model.InboxDataDetail

interface InboxRepository {
    suspend fun getInboxMessages(): ResultWrapper<DataError, List<InboxDataDetail>>
    suspend fun getEmail(): ResultWrapper<DataError, Email>
    suspend fun getInboxUnreadCount(): ResultWrapper<DataError, InboxUnreadCountData>
    suspend fun getInsurantDocument(id: String): ResultWrapper<DataError, FileData>

    suspend fun changeInboxState(consentStatus: Boolean): Boolean

    fun invalidateDocumentsApiDtoCache()
    fun invalidateUnreadDocumentCountApiDtoCache()
}
