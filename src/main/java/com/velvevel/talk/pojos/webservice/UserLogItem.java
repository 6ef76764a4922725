/*
 * Item of a user log list, built either around a promotion or around a date. Each constructor
 * fills only its own fields. A promotion item therefore has a null date and date text, which
 * isDateMissing reports, and a date item has a null promotion.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.utils.UiUtils;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.Date;

public class UserLogItem {

    private Date date;
    private UserLogPromotion promotion;
    private String dateText;
    
    public UserLogItem(UserLogPromotion promotion) {
        this.promotion = promotion;
    }

	public String getDateText() {
		return dateText;
	}

	public UserLogPromotion getPromotion() {
        return promotion;
    }

	public Date getDate() {
		return date;
	}
	
	public boolean isDateMissing() {
	    return this.date == null;
	}

	public UserLogItem(Context context, Date date) {
		this.date = date;
		this.dateText = UiUtils.formatDate(context,date);
	}
}
