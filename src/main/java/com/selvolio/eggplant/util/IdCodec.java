/*
 * Converts between patient user numbers and chat JIDs by adding or stripping the prefix and the
 * "@service" part; decode is the single conversion that fromJid and getDisplayName both return
 * unchanged.
 */
package com.selvolio.eggplant.util;

import com.selvolio.eggplant.config.ApiConfig;

/**
 * 患者用户编号与聊天账号的互转。患者的JID是"p"+编号+"@"+服务名（如 p12@localhost），
 * 员工的账号是员工编号本身，前缀使两者不会重名。
 */
public class IdCodec {
	private static final String PATIENT_PREFIX = "p";

	public static String buildJid(String user, String serviceName) {
		return user + "@" + serviceName;
	}

	public static String toJid(String patientUserId) {
		// E.g. patient "12" becomes "p12@" plus ApiConfig.chatServerHost.
		return buildJid(PATIENT_PREFIX + patientUserId, ApiConfig.chatServerHost);
	}

	/** 取出JID里的患者用户编号；不带前缀的账号原样返回其用户名部分 */
	public static String decode(String jid) {
		// A string without "@" is taken whole as the user part.
		String name = jid.indexOf('@') < 0 ? jid : jid.substring(0, jid.indexOf('@'));
		// "p12@localhost" gives "12"; an unprefixed staff account "1005@localhost" gives "1005".
		return name.startsWith(PATIENT_PREFIX) ? name.substring(PATIENT_PREFIX.length()) : name;
	}

	public static String fromJid(String jid) {
		return decode(jid);
	}

	public static String getDisplayName(String jid) {
		return decode(jid);
	}
}
