package com.meltelor.danaai.entity

/**
 * One contact of the phone's address book.
 */
data class ContactsEntity(
    var id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var company: String? = null,
    var jobTitle: String? = null
)
