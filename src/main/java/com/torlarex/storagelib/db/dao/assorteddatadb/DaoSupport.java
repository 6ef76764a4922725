/*
 * Declares a final class with no declared fields or methods.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

public final class DaoSupport {
}
