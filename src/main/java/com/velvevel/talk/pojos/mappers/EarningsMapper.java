/*
 * Converts earnings data between web-service objects and stored entities. A UserLogEarningsView
 * becomes an EarningsReport made of an EarningsSummary header plus one EarningsDetail per item,
 * and toUserLogWs rebuilds the view from both parts. Only toUserLogWs checks its input for null,
 * so lists, items and the summary must be present for every other conversion.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsSummary;

import java.util.ArrayList;
import java.util.List;

public class EarningsMapper {

    /**
     * Each item field goes to a differently named slot: category into amount, sortOrder into rank,
     * value into subtitle and valueType into status. toWsEarningsItem reads them back from those
     * same slots.
     */
    public static EarningsDetail toEarningsEntity(EarningSourceItem wsItem, String type) {
        EarningsDetail entity = new EarningsDetail();
        entity.setTitle(wsItem.getDefaultLabel());
        entity.setName(wsItem.getId());
        entity.setType(type);
        entity.setAmount(wsItem.getCategory());
        entity.setRank(wsItem.getSortOrder());
        entity.setSubtitle(wsItem.getValue());
        entity.setStatus(wsItem.getValueType());

        return entity;
    }

    public static List<EarningsDetail> toEarningsEntities(List<EarningSourceItem> wsItems, String type) {
        List<EarningsDetail> entities = new ArrayList<EarningsDetail>();
        // A null list throws NullPointerException here; the output keeps the input order.
        for (EarningSourceItem wsItem : wsItems) {
            EarningsDetail entity = toEarningsEntity(wsItem, type);
            if (entity != null) {
                entities.add(entity);
            }
        }
        return entities;
    }

    public static EarningSourceItem toWsEarningsItem(EarningsDetail entity) {
        // The third constructor argument is always true, whatever the entity holds.
        return new EarningSourceItem(entity.getSubtitle(), entity.getTitle(), true, entity.getName(), entity.getRank(), entity.getAmount(), entity.getStatus());
    }

    public static List<EarningSourceItem> toWsEarningsItems(List<EarningsDetail> entities) {
        List<EarningSourceItem> wsItems = new ArrayList<EarningSourceItem>();
        for (EarningsDetail entity : entities) {
            EarningSourceItem wsItem = toWsEarningsItem(entity);
            if (wsItem != null) {
                wsItems.add(wsItem);
            }
        }
        return wsItems;
    }

    public static EarningsReport toUserLogEntity(UserLogEarningsView earnings) {
        EarningsReport entity = new EarningsReport();

        EarningsSummary header = new EarningsSummary();
        header.setLabel(earnings.getId());
        header.setStartTime(earnings.getDate());
        header.setEndTime(earnings.getExpireTime());
        header.setNote(earnings.getKind());
        entity.setSummary(header);

        // The view's id serves both as the summary label and as the type of every entry, so all
        // details of one report share that type.
        entity.setEntries(EarningsMapper.toEarningsEntities(earnings.getItems(), earnings.getId()));

        return entity;
    }

    private static UserLogEarningsView toUserLogFromHeader(EarningsSummary entity) {
        UserLogEarningsView wsObject = new UserLogEarningsView();
        wsObject.setId(entity.getLabel());
        wsObject.setDate(entity.getStartTime());
        wsObject.setExpireTime(entity.getEndTime());
        wsObject.setKind(entity.getNote());
        return wsObject;
    }

    public static UserLogEarningsView toUserLogWs(EarningsReport entity) {
        if (entity == null) { return null; }

        // A report with a null summary or a null entries list throws NullPointerException, either
        // here or in toWsEarningsItems.
        UserLogEarningsView wsObject = toUserLogFromHeader(entity.getSummary());

        List<EarningSourceItem> weightItems = toWsEarningsItems(entity.getEntries());
        wsObject.setItems(weightItems);

        return wsObject;
    }
}
