/*
 * Loads every contact from the device contacts provider and fills in its phone, email, company and
 * job title with one extra query each. Tapping a row returns that contact's fields to the caller
 * as a RESULT_OK result intent and closes the screen. Loading runs synchronously on the calling
 * thread inside initViewData, and N contacts cost 1 + 3N queries; for example, 100 contacts need
 * 301. Each fill method sets its field on every matching row, so a contact with several numbers or
 * emails keeps the last one the cursor returns.
 */
package com.meltelor.danaai.module.contacts;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.ContactsEntity;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;
import com.alritro.repository.mvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import listener.OnNoDoubleClickListener;

public class SelectContactsActivity extends BaseActivity {
    public LinearLayout backLayout;
    public TextView    titleView3;
    public RecyclerView contactsRecycler;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_select_contacts);
    }

    @Override
    public void initViewData(Bundle savedInstanceState){
        // initViews must have bound titleView3 and contactsRecycler before this runs.
        titleView3.setText(R.string.select_from_contacts);

        // The contacts are read once, here; later changes to the address book appear only when the
        // screen is built again.
        BaseAdapter<ContactsEntity> contactsAdapter = new SelectContactsAdapter(this, loadContacts());
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_horizontal));
        contactsRecycler.addItemDecoration(dividerItemDecoration);
        contactsRecycler.setAdapter(contactsAdapter);

        contactsAdapter.setOnItemClickListener((View view, int position, ContactsEntity entity) -> {
            onContactClick(view, position, entity);
        });

    }


    @Override
    public void initListeners(){
        // Back finishes without calling setResult, so the caller gets the default RESULT_CANCELED
        // and no data.
        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }


    /**
     * Any row returns its own entity; view and position are not used.
     */
    private void onContactClick(View view, int position, ContactsEntity item) {
        //通过intent返回选中的数据
        returnResult(item);
    }


    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView3 = (TextView) findViewById(R.id.title_view_3);
        contactsRecycler = (RecyclerView) findViewById(R.id.contacts_recycler);
    }

    //----------------------------------------功能函数------------------------------------------------------------------
    @SuppressLint("Range")
    public final List<ContactsEntity> loadContacts() {
        List<ContactsEntity> contacts = new ArrayList<>();
        ContentResolver resolver = getContentResolver();

        // 1. 查整个通讯录（不加任何过滤）
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        // The projection holds only the ID and the display name. The ID is the key for the three
        // per-contact lookups below.
        Cursor contactsCursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,  // 不加任何过滤
                null
        );

        try {
            // A null cursor or a cursor with no rows yields an empty list.
            if (contactsCursor != null && contactsCursor.getCount() > 0) {
                while (contactsCursor.moveToNext()) {
                    ContactsEntity contact = new ContactsEntity();
                    String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    contact.setId(contactId);
                    contact.setName(name);

                    // 根据 _ID 查询电话
                    fillPhone(resolver, contactId, contact);

                    // 邮箱
                    fillEmail(resolver, contactId, contact);

                    //公司和职位
                    fillCompanyInfo(resolver, contactId, contact);

                    contacts.add(contact);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if one of the fill queries throws.
            if (contactsCursor != null) {
                contactsCursor.close();
            }
        }

        return contacts;
    }

    /**
     * 根据 _ID 查询电话
     */
    @SuppressLint("Range")
    public static void fillPhone(ContentResolver resolver, String contactId, ContactsEntity contact) {
        // Phone.CONTENT_URI holds only phone rows, so filtering on CONTACT_ID alone is enough.
        String[] phoneProjection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneProjection,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId},
                null
        );

        // A contact with no phone rows never calls setPhone, so its phone stays whatever
        // ContactsEntity holds by default. A row with a null number sets an empty string instead.
        if (phoneCursor != null && phoneCursor.getCount() > 0) {
            while (phoneCursor.moveToNext()) {
                String phone = phoneCursor.getString(
                        phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (phone == null) {
                    phone = "";
                }
                contact.setPhone(phone);
            }
        }
        if (phoneCursor != null) {
            phoneCursor.close();
        }
    }


    /**
     * 根据 _ID 查询邮箱
     */
    @SuppressLint("Range")
    public static void fillEmail(ContentResolver resolver, String contactId, ContactsEntity contact) {
        String[] emailProjection = {ContactsContract.CommonDataKinds.Email.ADDRESS};
        Cursor emailCursor = resolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                emailProjection,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[]{contactId},
                null
        );

        // Follows the same pattern as fillPhone: no rows leaves the email untouched, and a null
        // address becomes an empty string.
        if (emailCursor != null && emailCursor.getCount() > 0) {
            while (emailCursor.moveToNext()) {
                String email = emailCursor.getString(
                        emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                if (email == null) {
                    email = "";
                }
                contact.setEmail(email);
            }
        }
        if (emailCursor != null) {
            emailCursor.close();
        }
    }


    /**
     * 3) Organization
     *    contentDescription: 各种组织信息，如公司名称、部门、职位、描述等
     *    关键常量: ContactsContract.CommonDataKinds.Organization
     *    定义：用于存储与联系人相关的组织（通常是公司）的信息。主要存公司名称、部门名、职位等。
     *
     *    常见列：
     *      - Organization.COMPANY (String)  公司名称
     *      - Organization.TITLE   (String)  职位
     *      - Organization.DEPARTMENT (String) 部门
     */
    @SuppressLint("Range")
    public static void fillCompanyInfo(ContentResolver resolver, String contactId, ContactsEntity contact){
        String[] orgProjection = {
                ContactsContract.CommonDataKinds.Organization.COMPANY,
                ContactsContract.CommonDataKinds.Organization.TITLE
        };
        // Organization rows live in the shared Data table, so the query also filters on MIMETYPE.
        // Without that filter, the CONTACT_ID match would also return the contact's other kinds of
        // data rows.
        Cursor orgCursor = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                orgProjection,
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE},
                null
        );

        if (orgCursor != null && orgCursor.getCount() > 0) {
            // Company and title come from the same row and are set together, so both reflect the
            // last organization row.
            while (orgCursor.moveToNext()) {
                String company = orgCursor.getString(
                        orgCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                if (company == null) {
                    company = "";
                }
                contact.setCompany(company);

                String jobTitle = orgCursor.getString(
                        orgCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                if (jobTitle == null) {
                    jobTitle = "";
                }
                contact.setJobTitle(jobTitle);
            }
        }
        if (orgCursor != null) {
            orgCursor.close();
        }
    }

    /**
     * The caller reads back the extra keys name, phone, email, company and job_title. A field that
     * was never filled is passed as whatever the entity's getter returns.
     */
    public final void returnResult(ContactsEntity item) {
        String name = item.getName();
        String phone = item.getPhone();
        String email = item.getEmail();
        String company = item.getCompany();
        String jobTitle = item.getJobTitle();

        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("company", company);
        intent.putExtra("job_title", jobTitle);

        // 设置结果并结束当前页面
        setResult(RESULT_OK, intent);
        finish();
    }


}
