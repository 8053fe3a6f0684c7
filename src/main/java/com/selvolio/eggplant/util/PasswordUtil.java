/*
 * Encrypts passwords with AES under a key fixed in this class and signs requests with an MD5 over
 * nonce, timestamp and a fixed signing key, both returned as uppercase hex via toHex. Failures
 * surface as unchecked IllegalStateException.
 */
package com.selvolio.eggplant.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密和请求签名
 */
public class PasswordUtil {
	private static final byte[] PASSWORD_KEY = "selvolio-eggplnt".getBytes();
	private static final String SIGN_KEY = "eggplant-sign";

	/**
	 * 登录、注册和修改密码时发送的密码形式：AES加密后的十六进制字符串。
	 * 服务器可以还原出原密码，用它开通聊天账号。
	 */
	public static String encryptPassword(String password) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PASSWORD_KEY, "AES"));
			// PKCS5 padding makes the ciphertext a multiple of 16 bytes: a 5-byte password gives
			// 16 bytes, 32 hex characters; a 16-byte one gives 32 bytes, 64 characters. ECB with a
			// fixed key makes equal passwords encrypt equally.
			return toHex(cipher.doFinal(password.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 与encryptPassword相同的形式，用来和服务器保存的密码比较 */
	public static String encrypt(String password) {
		// Same output as encryptPassword for the same input, so either can be compared with stored
		// values.
		return encryptPassword(password);
	}

	/** 请求签名：随机数、时间戳和签名密钥的MD5 */
	public static String generateSignature(int nonce, long timestamp) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Nonce and timestamp are joined as decimal text with no separator, e.g. 7 and 1000
			// become "71000" before the key; MD5 yields 16 bytes, 32 hex characters.
			return toHex(md5.digest((nonce + "" + timestamp + SIGN_KEY).getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff turns byte -1 into 255, printed "FF"; %02X pads 10 to "0A".
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
