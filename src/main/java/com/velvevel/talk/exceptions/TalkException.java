/*
 * Checked exception with only a no-argument constructor, so it carries no message.
 */
package com.velvevel.talk.exceptions;

public class TalkException extends Exception {
	
	private static final long	serialVersionUID	= 1L;
	
	public TalkException() 
	{
		super();
	}
}
