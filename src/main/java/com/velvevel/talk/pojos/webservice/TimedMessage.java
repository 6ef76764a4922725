/*
 * Holds a message body and subject with its time stored twice: as epoch milliseconds and as a Date
 * built from the same value.
 */
package com.velvevel.talk.pojos.webservice;

import java.util.Date;

public class TimedMessage {

	private long timestamp;
	private String body;
	private Date date; 
	private String subject; 
	public TimedMessage(String body, String subject, long time) {
		this.body = body;
		this.subject = subject;
		setDate(new Date(time));
		setTimestamp(time);
	}
	

	public String getSubject() {
		return subject;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getBody() {
		return body;
	}
	
	public Date getDate()
	{
		return date;
	}
	
	/**
	 * Setting the timestamp does not update date, and setDate does not update timestamp, so the
	 * two can differ after either setter is called.
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	public void setDate(Date date) {
		this.date = date;
	}
}
