/*
 * Declares storage for avatar bitmap records keyed by id, with lookups and counts by id, type,
 * initials and gender. The two narrower count queries are protected, so callers go through
 * countMatching, which picks one of them depending on whether a gender is given.
 */
package com.torlarex.storagelib.db.dao.avatarbitmapsdb;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;

public abstract class AvatarBitmapDao {
  public abstract long insert(AvatarBitmapRecord bitmap);

  public abstract AvatarBitmapRecord getById(String id);

  public abstract AvatarBitmapRecord getByIdAndType(String id, AvatarBitmapType type);

  public abstract int countByIdAndType(String id, AvatarBitmapType type);

  protected abstract int countByIdTypeInitials(String id, AvatarBitmapType type, String initials);

  protected abstract int countByIdTypeInitialsGender(String id, AvatarBitmapType type, String initials, Gender2 gender);

  public abstract int deleteById(String id);

  // Without a gender, only id, type and initials are matched
  public int countMatching(
          final String id,
          final AvatarBitmapType type,
          final String initials,
          final Gender2 gender
  ) {
    // For example, countMatching(id, type, "AB", null) runs the three-key query; passing a gender
    // adds it as a fourth condition.
    if (gender == null) {
      return countByIdTypeInitials(id, type, initials);
    } else {
      return countByIdTypeInitialsGender(id, type, initials, gender);
    }
  }
}
