package com.selvolio.eggplant.service;

import android.content.Context;

import b.c.a.ao;
import b.c.a.ap;
import b.c.b.c.as;

/**
 * 构造消息发送Packet
 */
public class MessageSender {

  private static MessageSender instance = null;

  private MessageSender() {

  }

  /**
   * context is ignored. The single instance is created lazily without synchronisation, so first
   * use must come from one thread.
   */
  public static MessageSender getInstance(Context context) {
    if (instance == null) {
      instance = new MessageSender();
    }
    return instance;
  }

  /**
   * Returns null when ap is thrown, so callers must handle a null result.
   */
  public as sendPacket(as packet) {
    ao connection = XmppConnectionManager.getInstance().getConnection();
    as msg = null;
    try {
      packet.a(connection);
      msg = createPacket(packet.b());
    } catch (ap e) {
      e.printStackTrace();
    }
    return msg;
  }

  /**
   * Never returns null. If ap is thrown, the new packet comes back as constructed.
   */
  public as createPacket(String msg) {
    ao connection = XmppConnectionManager.getInstance().getConnection();
    as packet = new as();
    try {
      packet.a(connection, msg);
    } catch (ap e) {
      e.printStackTrace();
    }
    return packet;
  }
}
