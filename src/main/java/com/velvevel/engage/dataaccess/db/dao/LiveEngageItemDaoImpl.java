/*
 * Builds observable Room queries that return one engage_items row together with its in_app_models
 * and questionnaire_models children, which are matched where their parent_notif_id equals the
 * item's id. Each public method prepares a RoomSQLiteQuery once and hands a Callable to the
 * invalidation tracker, which re-runs it when any of the three tables changes. Inside the
 * Callable, a first pass over the parent cursor creates an empty child list per id. The two
 * private fetch methods then fill those lists with IN queries, and finally the first row is mapped
 * into an EngageItemWithDetails. All of these reads run inside one transaction.
 */
package com.velvevel.engage.dataaccess.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.velvevel.engage.dataaccess.db.ActionListConverter;
import com.velvevel.engage.dataaccess.db.model.ActionDBO;
import com.velvevel.engage.dataaccess.db.model.EngageItemDBO;
import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;
import com.velvevel.engage.dataaccess.db.model.ItemPropertiesDBO;
import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Keeps no per-query state: its two fields are the database handle and one converter, and both are
 * shared by every query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveEngageItemDaoImpl implements LiveEngageItemDao {
  private final RoomDatabase __db;

  // This converter instance is reused to turn the stored answers text of each questionnaire row
  // into a list of ActionDBO.
  private final ActionListConverter __actionListConverter = new ActionListConverter();

  public LiveEngageItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<EngageItemWithDetails> getLatestItem() {
    // ORDER BY created DESC with LIMIT 1 picks the row with the largest created value. If two rows
    // tie, the query does not fix which one is returned.
    final String _sql = "SELECT * from engage_items ORDER BY created DESC LIMIT 1";
    // Acquired with zero arguments and kept for the life of the LiveData, because every re-run of
    // the Callable reuses this same statement object. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the child tables as well as engage_items means inserting or deleting in-app or
    // questionnaire rows also re-runs the query and pushes a fresh value. The true flag marks the
    // Callable as transactional, so Room runs it on its transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"in_app_models","questionnaire_models","engage_items"}, true, new Callable<EngageItemWithDetails>() {
      @Override
      public EngageItemWithDetails call() throws Exception {
        // The transaction spans the parent query and both child queries, so a write cannot land
        // between them and leave the children out of step with the item.
        __db.beginTransaction();
        try {
          final EngageItemWithDetails _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails the whole call if a column is missing, instead of
            // mapping a partly filled item.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            // These map each item id to the child list that the fetch methods will fill in place.
            // ArrayMap exposes index order, which the fetch methods use to split large key sets.
            final ArrayMap<String, ArrayList<InAppModelDBO>> _collectionInAppModel = new ArrayMap<String, ArrayList<InAppModelDBO>>();
            final ArrayMap<String, ArrayList<QuestionModelDBO>> _collectionQuestionModel = new ArrayMap<String, ArrayList<QuestionModelDBO>>();
            // First pass: registers an empty list for each row's non-null id in both maps, so the
            // fetch methods know which parent ids to query. With LIMIT 1 there is at most one key.
            // A row whose id is NULL gets no entry and later ends up with empty lists.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<InAppModelDBO> _tmpInAppModelsCollection = _collectionInAppModel.get(_tmpKey);
                if (_tmpInAppModelsCollection == null) {
                  _tmpInAppModelsCollection = new ArrayList<InAppModelDBO>();
                  _collectionInAppModel.put(_tmpKey, _tmpInAppModelsCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<QuestionModelDBO> _tmpQuestionModelsCollection = _collectionQuestionModel.get(_tmpKey_1);
                if (_tmpQuestionModelsCollection == null) {
                  _tmpQuestionModelsCollection = new ArrayList<QuestionModelDBO>();
                  _collectionQuestionModel.put(_tmpKey_1, _tmpQuestionModelsCollection);
                }
              }
            }
            // Rewinds to before the first row after the key-collecting pass; moveToFirst below
            // then sets the position explicitly.
            _cursor.moveToPosition(-1);
            // Both fetches must finish before the mapping step, because the mapping hands out the
            // very lists these calls add rows to.
            __fetchRelationshipin_app_modelsAscomWoowEngageDataaccessDbModelInAppModelDBO(_collectionInAppModel);
            __fetchRelationshipquestionnaire_modelsAscomWoowEngageDataaccessDbModelQuestionModelDBO(_collectionQuestionModel);
            // No row means the table is empty, and the LiveData then receives null rather than an
            // empty wrapper.
            if (_cursor.moveToFirst()) {
              final EngageItemDBO _tmpEngageItem;
              // The item object is null only when all five columns are NULL. Any one non-null
              // column is enough to build it.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfTag))) {
                final ItemPropertiesDBO _tmpProperties;
                // Properties are rebuilt only if campaign_id or tag is non-null. This mirrors
                // insertion binding NULL to both columns for null properties. Example: campaign_id
                // "c" with a NULL tag gives properties with campaign "c" and a null tag.
                if (! (_cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfTag))) {
                  _tmpProperties = new ItemPropertiesDBO();
                  _tmpProperties.setCampaignId(_cursor.getString(_cursorIndexOfCampaignId));
                  _tmpProperties.setTag(_cursor.getString(_cursorIndexOfTag));
                }  else  {
                  _tmpProperties = null;
                }
                _tmpEngageItem = new EngageItemDBO();
                _tmpEngageItem.id = _cursor.getString(_cursorIndexOfId);
                _tmpEngageItem.type = _cursor.getString(_cursorIndexOfType);
                _tmpEngageItem.created = _cursor.getLong(_cursorIndexOfCreated);
                _tmpEngageItem.setProperties(_tmpProperties);
              }  else  {
                _tmpEngageItem = null;
              }
              final ArrayList<InAppModelDBO> _tmpInAppModelsCollection_1;
              final String _tmpKey_2;
              // Looks up the row's child lists again by id. A NULL id has no map entry, so the
              // branch below substitutes an empty list.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpInAppModelsCollection_1 = _collectionInAppModel.get(_tmpKey_2);
              }  else  {
                _tmpInAppModelsCollection_1 = null;
              }
              final List<InAppModelDBO> _tmpInAppModels;
              // On this path the wrapper never gets a null child list: a missing entry becomes a
              // new empty list.
              if(_tmpInAppModelsCollection_1 != null) {
                _tmpInAppModels = _tmpInAppModelsCollection_1;
              } else {
                _tmpInAppModels = new ArrayList<InAppModelDBO>();
              }
              final ArrayList<QuestionModelDBO> _tmpQuestionModelsCollection_1;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpQuestionModelsCollection_1 = _collectionQuestionModel.get(_tmpKey_3);
              }  else  {
                _tmpQuestionModelsCollection_1 = null;
              }
              final List<QuestionModelDBO> _tmpQuestionModels;
              if(_tmpQuestionModelsCollection_1 != null) {
                _tmpQuestionModels = _tmpQuestionModelsCollection_1;
              } else {
                _tmpQuestionModels = new ArrayList<QuestionModelDBO>();
              }
              _result = new EngageItemWithDetails();
              _result.setEngageItem(_tmpEngageItem);
              _result.setInAppModels(_tmpInAppModels);
              _result.setQuestionModels(_tmpQuestionModels);
            } else {
              _result = null;
            }
            // Marks the transaction successful before returning, so endTransaction in the outer
            // finally ends it as successful rather than rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, because this inner finally runs
            // before the outer one.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the shared query statement to Room's pool only when the Callable is garbage
      // collected, since every recomputation needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<EngageItemWithDetails> getItemById(final String id) {
    // A null id binds SQL NULL. Since id = NULL matches no row, the LiveData then yields null.
    final String _sql = "SELECT * FROM engage_items WHERE id = ? LIMIT 1";
    // Bound once here rather than inside call, so every recomputation reuses the same id argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any change to the three listed tables re-runs this query, including changes to rows of
    // unrelated items. Observers may therefore receive a new but equal value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"in_app_models","questionnaire_models","engage_items"}, true, new Callable<EngageItemWithDetails>() {
      @Override
      public EngageItemWithDetails call() throws Exception {
        // The mapping below follows the same two passes as getLatestItem. Only the query and its
        // bound id differ.
        __db.beginTransaction();
        try {
          final EngageItemWithDetails _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // A missing column throws here rather than producing a partly filled item.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final ArrayMap<String, ArrayList<InAppModelDBO>> _collectionInAppModel = new ArrayMap<String, ArrayList<InAppModelDBO>>();
            final ArrayMap<String, ArrayList<QuestionModelDBO>> _collectionQuestionModel = new ArrayMap<String, ArrayList<QuestionModelDBO>>();
            // With WHERE id = ?, the key collected here equals the bound id whenever a row is
            // found, so each map holds at most that one key.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<InAppModelDBO> _tmpInAppModelsCollection = _collectionInAppModel.get(_tmpKey);
                if (_tmpInAppModelsCollection == null) {
                  _tmpInAppModelsCollection = new ArrayList<InAppModelDBO>();
                  _collectionInAppModel.put(_tmpKey, _tmpInAppModelsCollection);
                }
              }
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<QuestionModelDBO> _tmpQuestionModelsCollection = _collectionQuestionModel.get(_tmpKey_1);
                if (_tmpQuestionModelsCollection == null) {
                  _tmpQuestionModelsCollection = new ArrayList<QuestionModelDBO>();
                  _collectionQuestionModel.put(_tmpKey_1, _tmpQuestionModelsCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipin_app_modelsAscomWoowEngageDataaccessDbModelInAppModelDBO(_collectionInAppModel);
            __fetchRelationshipquestionnaire_modelsAscomWoowEngageDataaccessDbModelQuestionModelDBO(_collectionQuestionModel);
            // For a found row, the item, its in-app list and its questionnaire list are all read
            // from this same first row.
            if (_cursor.moveToFirst()) {
              final EngageItemDBO _tmpEngageItem;
              // Example: a row with id "a", created 5 and NULL type, campaign_id and tag still
              // builds an item, with its properties left null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfTag))) {
                final ItemPropertiesDBO _tmpProperties;
                if (! (_cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfTag))) {
                  _tmpProperties = new ItemPropertiesDBO();
                  _tmpProperties.setCampaignId(_cursor.getString(_cursorIndexOfCampaignId));
                  _tmpProperties.setTag(_cursor.getString(_cursorIndexOfTag));
                }  else  {
                  _tmpProperties = null;
                }
                _tmpEngageItem = new EngageItemDBO();
                _tmpEngageItem.id = _cursor.getString(_cursorIndexOfId);
                _tmpEngageItem.type = _cursor.getString(_cursorIndexOfType);
                _tmpEngageItem.created = _cursor.getLong(_cursorIndexOfCreated);
                _tmpEngageItem.setProperties(_tmpProperties);
              }  else  {
                _tmpEngageItem = null;
              }
              final ArrayList<InAppModelDBO> _tmpInAppModelsCollection_1;
              final String _tmpKey_2;
              // A NULL id cannot occur when the row matched a non-null bound id, but the branch
              // still falls back to an empty list.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpInAppModelsCollection_1 = _collectionInAppModel.get(_tmpKey_2);
              }  else  {
                _tmpInAppModelsCollection_1 = null;
              }
              final List<InAppModelDBO> _tmpInAppModels;
              if(_tmpInAppModelsCollection_1 != null) {
                _tmpInAppModels = _tmpInAppModelsCollection_1;
              } else {
                _tmpInAppModels = new ArrayList<InAppModelDBO>();
              }
              final ArrayList<QuestionModelDBO> _tmpQuestionModelsCollection_1;
              final String _tmpKey_3;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpQuestionModelsCollection_1 = _collectionQuestionModel.get(_tmpKey_3);
              }  else  {
                _tmpQuestionModelsCollection_1 = null;
              }
              final List<QuestionModelDBO> _tmpQuestionModels;
              if(_tmpQuestionModelsCollection_1 != null) {
                _tmpQuestionModels = _tmpQuestionModelsCollection_1;
              } else {
                _tmpQuestionModels = new ArrayList<QuestionModelDBO>();
              }
              _result = new EngageItemWithDetails();
              _result.setEngageItem(_tmpEngageItem);
              _result.setInAppModels(_tmpInAppModels);
              _result.setQuestionModels(_tmpQuestionModels);
            } else {
              // Reached when no row has this id, including when the bound id was null.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in _map with the in_app_models rows whose parent_notif_id equals that list's
  // key. It changes the lists in place and adds no new keys. Keys with no matching rows keep their
  // empty lists.
  private void __fetchRelationshipin_app_modelsAscomWoowEngageDataaccessDbModelInAppModelDBO(
      final ArrayMap<String, ArrayList<InAppModelDBO>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is no parent id to query, so the statement is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so larger key sets are split and each
    // part goes through this same method. Example: 2500 keys give calls with 999, 999 and 502
    // keys.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<InAppModelDBO>> _tmpInnerMap = new ArrayMap<String, ArrayList<InAppModelDBO>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so rows added during the recursive
        // call show up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // _tmpIndex counts the entries in the current chunk and is reset to 0 after each full
        // chunk is sent.
        if (_tmpIndex == 999) {
          __fetchRelationshipin_app_modelsAscomWoowEngageDataaccessDbModelInAppModelDBO(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<InAppModelDBO>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. When the size is an exact multiple of 999, nothing is left
      // and this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipin_app_modelsAscomWoowEngageDataaccessDbModelInAppModelDBO(_tmpInnerMap);
      }
      // Returns here because every key has already been handled by the chunked calls, and the
      // query below would exceed the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`parent_notif_id`,`title`,`body`,`imageURL`,`action_id`,`action_title`,`action_target`,`action_auth_required` FROM `in_app_models` WHERE `parent_notif_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, separated by commas. Example: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the key placeholders take arguments, so the count is just the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the key set's iteration order, starting at index 1, so each key fills one
    // placeholder position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside the caller's transaction, so it sees the same state as the parent query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the parent_notif_id column, no row can be matched to a list. The method then stops
      // and leaves the lists empty, and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_notif_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for an absent column. The matching setter below is then skipped,
      // leaving that field at the object's default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfParentNotifId = CursorUtil.getColumnIndex(_cursor, "parent_notif_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndex(_cursor, "imageURL");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "action_id");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndex(_cursor, "action_title");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndex(_cursor, "action_target");
      final int _cursorIndexOfIsAuthRequiredForUrl = CursorUtil.getColumnIndex(_cursor, "action_auth_required");
      // Rows are appended in the order the query returns them. The SQL has no ORDER BY, so that
      // order is not fixed.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A row is skipped if its key has no list in the map. Because the IN list only asks for
          // keys already in the map, matched rows normally find one.
          final ArrayList<InAppModelDBO> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ActionDBO _item_1;
            // An ActionDBO is built only if at least one of the four action columns exists and is
            // non-null. Otherwise the action is null, mirroring insertion binding NULL to all four
            // for a null action. Example: only action_title non-null gives an action with just the
            // title set.
            if (! (_cursorIndexOfId_1 == -1 || _cursor.isNull(_cursorIndexOfId_1)) || !(_cursorIndexOfTitle_1 == -1 || _cursor.isNull(_cursorIndexOfTitle_1)) || !(_cursorIndexOfTarget == -1 || _cursor.isNull(_cursorIndexOfTarget)) || !(_cursorIndexOfIsAuthRequiredForUrl == -1 || _cursor.isNull(_cursorIndexOfIsAuthRequiredForUrl))) {
              final ActionDBO _tmpAction;
              _tmpAction = new ActionDBO();
              if (_cursorIndexOfId_1 != -1) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId_1);
                _tmpAction.setId(_tmpId);
              }
              if (_cursorIndexOfTitle_1 != -1) {
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle_1);
                _tmpAction.setTitle(_tmpTitle);
              }
              if (_cursorIndexOfTarget != -1) {
                final String _tmpTarget;
                _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                _tmpAction.setTarget(_tmpTarget);
              }
              if (_cursorIndexOfIsAuthRequiredForUrl != -1) {
                final Integer _tmpIsAuthRequiredForUrl;
                // Kept as a nullable Integer, so a stored NULL stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfIsAuthRequiredForUrl)) {
                  _tmpIsAuthRequiredForUrl = null;
                } else {
                  _tmpIsAuthRequiredForUrl = _cursor.getInt(_cursorIndexOfIsAuthRequiredForUrl);
                }
                _tmpAction.setIsAuthRequiredForUrl(_tmpIsAuthRequiredForUrl);
              }
              _item_1 = _tmpAction;
            }  else  {
              _item_1 = null;
            }
            // A new model is created for every matched row, so two rows with the same parent give
            // two separate list entries.
            final InAppModelDBO _tmpRelation_1 = new InAppModelDBO();
            if (_cursorIndexOfId != -1) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
              _tmpRelation_1.setId(_tmpId_1);
            }
            if (_cursorIndexOfParentNotifId != -1) {
              final String _tmpParentNotifId;
              _tmpParentNotifId = _cursor.getString(_cursorIndexOfParentNotifId);
              _tmpRelation_1.setParentNotifId(_tmpParentNotifId);
            }
            if (_cursorIndexOfTitle != -1) {
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
              _tmpRelation_1.setTitle(_tmpTitle_1);
            }
            if (_cursorIndexOfBody != -1) {
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              _tmpRelation_1.setBody(_tmpBody);
            }
            if (_cursorIndexOfImageURL != -1) {
              final String _tmpImageURL;
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
              _tmpRelation_1.setImageURL(_tmpImageURL);
            }
            _tmpRelation_1.setAction(_item_1);
            // Each model lands in the list shared with the caller's map, which is where the
            // mapping step reads it.
            _tmpRelation.add(_tmpRelation_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same empty check, 999-key chunking and IN query as the in-app fetch, but reads
  // questionnaire_models rows into QuestionModelDBO lists keyed by parent_notif_id.
  private void __fetchRelationshipquestionnaire_modelsAscomWoowEngageDataaccessDbModelQuestionModelDBO(
      final ArrayMap<String, ArrayList<QuestionModelDBO>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Example: 1000 keys split into one call with 999 keys and one with 1.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<QuestionModelDBO>> _tmpInnerMap = new ArrayMap<String, ArrayList<QuestionModelDBO>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipquestionnaire_modelsAscomWoowEngageDataaccessDbModelQuestionModelDBO(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<QuestionModelDBO>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipquestionnaire_modelsAscomWoowEngageDataaccessDbModelQuestionModelDBO(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // parent_notif_id is selected both to match rows to lists and so each question keeps its
    // parent id.
    _stringBuilder.append("SELECT `id`,`body`,`imageURL`,`answers`,`parent_notif_id` FROM `questionnaire_models` WHERE `parent_notif_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the method returns early and the finally still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_notif_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndex(_cursor, "body");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndex(_cursor, "imageURL");
      final int _cursorIndexOfAnswers = CursorUtil.getColumnIndex(_cursor, "answers");
      final int _cursorIndexOfParentNotifId = CursorUtil.getColumnIndex(_cursor, "parent_notif_id");
      // Rows with a NULL parent_notif_id are skipped, since they cannot belong to any list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<QuestionModelDBO> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionModelDBO _tmpRelation_1 = new QuestionModelDBO();
            if (_cursorIndexOfId != -1) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _tmpRelation_1.setId(_tmpId);
            }
            if (_cursorIndexOfBody != -1) {
              final String _tmpBody;
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
              _tmpRelation_1.setBody(_tmpBody);
            }
            if (_cursorIndexOfImageURL != -1) {
              final String _tmpImageURL;
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
              _tmpRelation_1.setImageURL(_tmpImageURL);
            }
            if (_cursorIndexOfAnswers != -1) {
              final String _tmp;
              // The answers column holds text that the shared converter turns into an ActionDBO
              // list. How a NULL value maps is decided by stringToActions.
              _tmp = _cursor.getString(_cursorIndexOfAnswers);
              final ArrayList<ActionDBO> _tmpAnswers;
              _tmpAnswers = __actionListConverter.stringToActions(_tmp);
              _tmpRelation_1.setAnswers(_tmpAnswers);
            }
            if (_cursorIndexOfParentNotifId != -1) {
              final String _tmpParentNotifId;
              _tmpParentNotifId = _cursor.getString(_cursorIndexOfParentNotifId);
              _tmpRelation_1.setParentNotifId(_tmpParentNotifId);
            }
            // Appended to the list shared with the caller's map, in query order.
            _tmpRelation.add(_tmpRelation_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
