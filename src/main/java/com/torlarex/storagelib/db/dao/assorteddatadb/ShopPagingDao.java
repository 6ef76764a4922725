package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.paging.DataSource;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

/**
 * Paged conversation and contact search; see ConversationSearchDaoImpl for the rows each query
 * returns.
 */
public interface ShopPagingDao {
    DataSource.Factory<Integer, AssortedContact> searchWithRecents(String searchText);

    DataSource.Factory<Integer, AssortedContact> searchAllContacts(String searchText);

    DataSource.Factory<Integer, AssortedContact> searchContactsAndPhones(String searchText);

    DataSource.Factory<Integer, AssortedContact> searchRosterContacts(String searchText);
}
