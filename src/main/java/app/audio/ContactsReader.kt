/*
 * Collects every phone number in the device's contacts into a list, pairing each number with its
 * contact id and display name.
 */
package app.audio

import android.provider.ContactsContract
import com.alritro.repository.base.BaseApplication
import com.meltelor.danaai.entity.ContactsEntity

/**
 * Reads the phone's contacts (name and number; one entry per number). Needs READ_CONTACTS.
 */
object ContactsReader {

    @JvmStatic
    fun getContacts(): List<ContactsEntity> {
        val contacts = mutableListOf<ContactsEntity>()
        val phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // query can return null, which leaves the list empty. use closes the cursor even if
        // reading fails.
        BaseApplication.getInstance().contentResolver.query(phoneUri, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns 0 to 2 follow the projection order. A contact with two numbers adds two
                // entries with the same id and name.
                contacts.add(
                    ContactsEntity(
                        id = cursor.getString(0),
                        name = cursor.getString(1),
                        phone = cursor.getString(2)
                    )
                )
            }
        }
        return contacts
    }
}
