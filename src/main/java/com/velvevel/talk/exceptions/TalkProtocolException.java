/*
 * Checked exception that carries no message or cause and is built only through its no-argument
 * constructor.
 */
package com.velvevel.talk.exceptions;

public class TalkProtocolException extends Exception {
	
	public TalkProtocolException() {
            super();
	}
}
