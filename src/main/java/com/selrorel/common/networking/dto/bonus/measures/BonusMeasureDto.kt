package com.selrorel.common.networking.dto.bonus.measures

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Единичная мера
 */
@Serializable
data class BonusMeasureDto(
    val id: Int? = null,  // Идентификатор меры акции
    @SerialName("catalog_id")
    val catalogId: String? =
        null, // Идентификатор каталога, из которого получена данная мера
    val guid: String? = null,  // Внешний идентификатор предмета учета
    val group: String? = null, // Группа меры акции
    val name: String? = null,  // Наименование
    val amount: Int? = null,  // Размер поощрения
    val comment: String? = null,  // Комментарий оставленный пользователем
    @SerialName("date_reported")
    val dateReported: String? = null,  // Дата оформления
    @SerialName("date_realized")
    val dateRealized: String? = null, // Дата реализации
    @SerialName("is_booked")
    val isBooked: Boolean? = null,  // признак оформления (true - оформлено)
    @SerialName("payment_requirements_exist")
    val paymentRequirementsExist: Boolean? = null, // Признак наличия реквизитов выплаты
    @SerialName("online_registration_allowed")
    val onlineRegistrationAllowed: Boolean? = null,
    @SerialName("verification_needed")
    val verificationNeeded: Boolean? = null,
    val relevant: Boolean? = null,            // Текущая мера является актуальной
)
