package com.selvolio.eggplant.service;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.packet.VCard;

/**
 * 保存和读取用户的名片（VCard）
 */
public class VCardHelper {

  private static VCardHelper instance = null;

  private VCardHelper() {

  }

  /**
   * context is ignored. The single instance is created lazily without synchronisation, so first
   * use must come from one thread.
   */
  public static VCardHelper getInstance(Context context) {
    if (instance == null) {
      instance = new VCardHelper();
    }
    return instance;
  }

  /**
   * Returns null when XMPPException is thrown, so callers must handle a null result.
   */
  public VCard saveVCard(VCard packet) {
    XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
    VCard reloaded = null;
    try {
      packet.save(connection);
      reloaded = loadVCard(packet.getJabberId());
    } catch (XMPPException e) {
      e.printStackTrace();
    }
    return reloaded;
  }

  /**
   * Never returns null. If XMPPException is thrown, the new packet comes back as constructed.
   */
  public VCard loadVCard(String jid) {
    XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
    VCard packet = new VCard();
    try {
      packet.load(connection, jid);
    } catch (XMPPException e) {
      e.printStackTrace();
    }
    return packet;
  }
}
