package com.velvevel.talk.api;

/**
 * Packs files into a password-protected archive.
 */
public interface IArchiver {
	void Release();
	boolean AddRawFile( String archivePath, String password, String filePath );
}
