package com.velvevel.talk.api;

/**
 * Encrypts or decrypts a file stream of a private session: Process for each chunk, then
 * ProcessFinal for the rest. StreamEncryptionPrivateSessionInit sets it up.
 */
public interface IStreamEncryption {
	void Release();
	byte[] Process( byte[] data );
	byte[] ProcessFinal();
}
