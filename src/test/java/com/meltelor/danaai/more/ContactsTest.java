/*
 * Checks that choosing a contact in the contact picker finishes the screen with RESULT_OK and the
 * contact's name, phone and email as extras. A fake contacts provider, registered under the
 * contacts authority, keeps inserted rows in a list. It answers queries by URI path: "/contacts"
 * lists every contact's id and name, while the phone and email paths return the one field of the
 * contact whose list index equals the first selection argument. The contact is inserted before the
 * screen launches, so the screen's first query already sees it.
 */
package com.meltelor.danaai.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;


import com.meltelor.danaai.AppTest;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.contacts.SelectContactsActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;


/** Picking a contact. */
public class ContactsTest extends AppTest {

    @Test
    public void pickingAContactReturnsItsDetails() {
        grantPrivacy();
        // Registering under ContactsContract.AUTHORITY sends the content resolver's contacts calls
        // to PhoneContacts. It must come before the insert below, which also goes through the
        // resolver.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        android.content.ContentValues bob = new android.content.ContentValues();
        bob.put(ContactsContract.Contacts.DISPLAY_NAME, "Bob Lee");
        // "phone" and "email" are not contacts columns; only PhoneContacts.query reads them back
        // for the data paths.
        bob.put("phone", "13900000002");
        bob.put("email", "bob@mail.example");
        app().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, bob);

        SelectContactsActivity select = launch(SelectContactsActivity.class);
        RecyclerView list = select.findViewById(R.id.contacts_recycler);
        // Without a measure and layout pass the RecyclerView binds no rows, so texts and clickText
        // would find nothing in it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The list's texts are the failure message, so a failed check shows what the picker
        // actually listed.
        assertTrue(texts(list).toString(), texts(list).contains("13900000002"));
        clickText(list, "Bob Lee");
        // The shadow exposes the result code and intent the activity passed to setResult.
        ShadowActivity shadow = Shadows.shadowOf(select);
        assertTrue(select.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Bob Lee", shadow.getResultIntent().getStringExtra("name"));
        assertEquals("13900000002", shadow.getResultIntent().getStringExtra("phone"));
        assertEquals("bob@mail.example", shadow.getResultIntent().getStringExtra("email"));
    }

    /** The phone's contacts as the contacts provider serves them: one row per contact, phones and e-mails by contact id. */
    public static class PhoneContacts extends android.content.ContentProvider {
        /**
         * A contact's id is its index here: inserts append, and delete removes nothing, so ids 0,
         * 1, ... stay stable.
         */
        private final java.util.List<android.content.ContentValues> people = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are positional arrays matched to the caller's projection; MatrixCursor.addRow
            // throws if the lengths differ. So "/contacts" needs a two-column projection (id,
            // name) and the data paths need one column.
            MatrixCursor rows = new MatrixCursor(projection);
            for (int id = 0; id < people.size(); id++) {
                // Only the path and args[0] decide the rows; the selection text is ignored. For
                // the data paths args[0] must hold the contact id, e.g. "/data/phones" with {"0"}
                // yields Bob's single row "13900000002".
                String path = uri.getPath();
                if (path.equals("/contacts")) rows.addRow(new Object[]{String.valueOf(id), people.get(id).getAsString(ContactsContract.Contacts.DISPLAY_NAME)});
                else if (args[0].equals(String.valueOf(id)) && path.equals("/data/phones")) rows.addRow(new Object[]{people.get(id).getAsString("phone")});
                else if (args[0].equals(String.valueOf(id)) && path.equals("/data/emails")) rows.addRow(new Object[]{people.get(id).getAsString("email")});
            }
            // With no contacts the loop never runs, so the cursor is empty but still carries the
            // projection's columns.
            return rows;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            people.add(values);
            // The first insert returns the URI with id 0 appended, matching the index that query
            // uses.
            return android.content.ContentUris.withAppendedId(uri, people.size() - 1);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
