package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ContactDetailsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;

import java.util.List;

/**
 * Contact details store implementation
 *
 */
public class ContactDetailsStore extends BaseStore {

    /**
     * Taken once from the database in the constructor; every method in this store goes through
     * this DAO.
     */
    private ContactDetailsDao contactDao;

    public ContactDetailsStore(AssortedDataDB database) {
        super(database);
        contactDao = database.getContactDetailsDao();
    }

    /**
     * Deletes a contact with a given id
     *
     * @param contactId contact id
     */
    public void deleteContact(String contactId) {
        contactDao.deleteById(contactId);
    }

    /**
     * Deletes all contact details of a given type
     */
    public void clearContactDetails(ContactSource source) {
        // Removes every row whose source matches, not a single contact; deleteContact is the one
        // that removes by id.
        contactDao.deleteByType(source);
    }

    /**
     * Gets contact details from db
     *
     * @param source contact details type filter
     * @return a list of contact details
     */
    public List<ContactDetail> getContactDetails(ContactSource source) {
        return contactDao.getByType(source);
    }

    /**
     * Saves contact details into db
     *
     * @param contactDetails list of contact details
     */
    public void saveContactDetails(List<ContactDetail> contactDetails) {
        // The whole list goes to the DAO in one call and no result is returned, so callers cannot
        // tell how many rows were written.
        contactDao.insertAll(contactDetails);
    }
}
