/*
 * Declares storage operations for contact details: bulk insert, lookup and deletion of all records
 * with a given ContactSource, and deletion of one record by String id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;

import java.util.List;

/**
 * Data Access Object for the ContactDetail table.
 */
public interface ContactDetailsDao {

    void insertAll(List<ContactDetail> contactDetailList);

    List<ContactDetail> getByType(ContactSource contactSource);

    void deleteByType(ContactSource contactSource);

    void deleteById(String id);
}
