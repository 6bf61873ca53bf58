/*
 * Maps DTOs from the inbox and profile data sources into domain models, and each read passes
 * failures through unchanged. Changing the inbox consent goes through ConsentsRepository: true
 * sends the ACCEPTED status, false sends DECLINED, and the result shrinks to a Boolean. Any
 * failure then becomes false, and its DataError is lost. Cache invalidation is only forwarded to
 * the inbox data source.
 */
package com.selrorel.feature.inbox.data.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.model.inbox.InboxUnreadCountData
import com.selrorel.common.networking.remote.documents.InboxRemoteDataSource
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource
import com.selrorel.feature.inbox.domain.model.ConsentStatus
import com.selrorel.feature.inbox.domain.model.ConsentTypes
import com.selrorel.feature.inbox.domain.model.Email
import com.selrorel.feature.inbox.domain.model.InboxDataDetail
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

/**
 * Reads the inbox documents, the unread count and the insurant's email, and switches the inbox
 * consent.
 */
class InboxRepositoryImpl @Inject constructor(
    private val inboxRemoteDataSource: InboxRemoteDataSource,
    private val profileRemoteDataSource: ProfileRemoteDataSource,
    private val consentsRepository: ConsentsRepository,
) : InboxRepository {

    /**
     * Keeps the backend's order. An empty data list gives an empty Success, not a failure.
     */
    override suspend fun getInboxMessages(): ResultWrapper<DataError, List<InboxDataDetail>> =
        when (val result = inboxRemoteDataSource.getDocumentsApiDto()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                result.value.data.map {
                    // Flattens each entry's nested documents object into one InboxDataDetail,
                    // using the entry's own id as documentId.
                    InboxDataDetail(
                        documentId = it.id,
                        documentName = it.documents.name,
                        documentType = it.documents.type,
                        documentUrl = it.documents.url,
                        creationDate = it.documents.creationDate,
                        readDate = it.documents.readDate,
                    )
                }
            )

            is ResultWrapper.Failure -> result
        }

    /**
     * Reads the whole profile DTO but keeps only the contact email.
     */
    override suspend fun getEmail(): ResultWrapper<DataError, Email> =
        when (val result = profileRemoteDataSource.getProfileApiDto()) {
            is ResultWrapper.Success -> {
                // Safe calls turn a missing profile, contact or email into null instead of a
                // failure.
                val email = result.value.data.profile?.contact?.email
                // When the email object is absent, both addresses are null and the result is still
                // a Success.
                ResultWrapper.Success(Email(business = email?.business, private = email?.private))
            }

            is ResultWrapper.Failure -> result
        }

    /**
     * Unwraps the response's two nesting levels down to the count itself.
     */
    override suspend fun getInboxUnreadCount(): ResultWrapper<DataError, InboxUnreadCountData> =
        when (val result = inboxRemoteDataSource.getUnreadDocumentCountApiDto()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                InboxUnreadCountData(unreadCount = result.value.data.unreadDocumentCount.unreadCount)
            )

            is ResultWrapper.Failure -> result
        }

    /**
     * Passes the data source's result straight through, failures included, with no mapping.
     */
    override suspend fun getInsurantDocument(id: String): ResultWrapper<DataError, FileData> =
        inboxRemoteDataSource.getInsurantDocument(id)

    /**
     * Returns true when the backend accepted the new state of the inbox consent.
     */
    override suspend fun changeInboxState(consentStatus: Boolean): Boolean =
        consentsRepository.changeInsurantConsent(
            consentId = ConsentTypes.INBOX,
            consentStatus = if (consentStatus) ConsentStatus.ACCEPTED.status else ConsentStatus.DECLINED.status,
        ).isSuccess

    /**
     * Only forwards the call. What gets cleared, and when it refills, is decided in
     * InboxRemoteDataSource.
     */
    override fun invalidateDocumentsApiDtoCache() =
        inboxRemoteDataSource.invalidateDocumentsApiDtoCache()

    /**
     * Forwards the same way for the unread count, separately from the documents, so each can be
     * cleared on its own.
     */
    override fun invalidateUnreadDocumentCountApiDtoCache() =
        inboxRemoteDataSource.invalidateUnreadDocumentCountApiDtoCache()
}
