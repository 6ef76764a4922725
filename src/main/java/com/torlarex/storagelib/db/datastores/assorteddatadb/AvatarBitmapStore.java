/*
 * Stores avatar bitmap URL rows through a single DAO. saveAvatarBitmaps empties the table and
 * re-inserts the given list within one runInTransaction call. The other methods read by key, read
 * all rows either unsorted or through getAllSorted, or insert and update single rows, turning DAO
 * row ids and counts into booleans.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao2;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

public class AvatarBitmapStore extends BaseStore {

	private AvatarBitmapDao2 avatarBitmapDao;

	public AvatarBitmapStore(AssortedDataDB database) {
		super(database);

		this.avatarBitmapDao = database.getAvatarBitmapDao2();
	}

	public boolean saveAvatarBitmaps(final List<AvatarBitmapUrls> avatarBitmaps) {
		return database.runInTransaction(() -> writeAvatarBitmaps(avatarBitmaps));
	}

	private Boolean writeAvatarBitmaps(List<AvatarBitmapUrls> avatarBitmaps) throws Exception {

		// Clearing runs before the null check in saveAvatarBitmapList, so a null list leaves the
		// table empty yet reports true.
		avatarBitmapDao.deleteAll();
		return saveAvatarBitmapList(avatarBitmaps);
	}

	public AvatarBitmapUrls getAvatarBitmap(String oid) {
		return avatarBitmapDao.getByKey(oid);
	}

	public List<AvatarBitmapUrls> getAllAvatarBitmaps() {
		return avatarBitmapDao.getAll();
	}

	public List<AvatarBitmapUrls> getCachedAvatarBitmaps() {
		return avatarBitmapDao.getAllSorted();
	}

	public boolean insertAvatarBitmap(AvatarBitmapUrls avatarBitmap) {
		// A positive row id counts as success; 0 or a negative id returns false.
		return avatarBitmapDao.insert(avatarBitmap) > 0;
	}

	/**
	 * Updates the given row's etag; true when one was changed.
	 */
	public boolean updateAvatarBitmap(AvatarBitmapUrls avatarBitmap) {
		return avatarBitmapDao.update(avatarBitmap) > 0;
	}

	public boolean saveAvatarBitmapList(List<AvatarBitmapUrls> avatarBitmaps) {
		boolean success = true;
		// A null list is treated as nothing to do and reported as success without calling the DAO.
		if (avatarBitmaps == null) {
			return success;
		}

		long[] rowIds = avatarBitmapDao.insertAll(avatarBitmaps);
		// False when the DAO returns null or an empty id array.
		if (rowIds == null || rowIds.length <= 0) {
			success = false;
		}
		return success;
	}
}
