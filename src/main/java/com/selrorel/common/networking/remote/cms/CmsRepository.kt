/*
 * Domain-facing contract for CMS data; every call returns either a DataError or mapped domain
 * values.
 */
package com.selrorel.common.networking.remote.cms

import com.selrorel.common.core.model.formNodes.WebFormData
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.sectionLock.SectionLock

interface CmsRepository {

    /**
     * The list itself is nullable because a response whose data field is null maps to null.
     */
    suspend fun getFormNodes(): ResultWrapper<DataError, List<WebFormData>?>

    suspend fun getSectionLock(
        client: String,
        version: String
    ): ResultWrapper<DataError, List<SectionLock>>

    suspend fun getVerificationSheet(): ResultWrapper<DataError,FileData>

}
