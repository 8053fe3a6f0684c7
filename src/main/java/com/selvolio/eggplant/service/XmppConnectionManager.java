package com.selvolio.eggplant.service;

import b.c.a.aa;
import b.c.a.ag;
import b.c.a.ao;
import b.c.b.c.af;
import b.c.b.c.ai;
import b.c.b.c.am;

import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.im.ChatTarget;

/**
 * Holds one connection for the process. The static config is replaced on every connect call.
 */
public class XmppConnectionManager {

  private static XmppConnectionManager instance = null;

  private static b.c.a.k connectionConfig;

  private ao connection;

  private XmppConnectionManager() {

  }

  public static XmppConnectionManager getInstance() {
    if (instance == null) {
      instance = new XmppConnectionManager();
    }
    return instance;
  }

  /**
   * Replaces the stored connection with a new one built from the target's host, port and service
   * name. The previous connection is not disconnected here.
   */
  public ao connect(ChatTarget target) {
    b.c.a.h.a = false;
    registerProviders(b.c.a.d.c_2.a());
    connectionConfig = new b.c.a.k(target.getHost(), target.getPort(),
            target.getServiceName());
    connectionConfig.b(false);
    connectionConfig.a(b.c.a.l.enabled);
    connectionConfig.c(false);
    connectionConfig.d(false);
    aa.a(ag.manual);
    connection = new ao(connectionConfig);
    return connection;
  }

  /**
   * Each entry pairs an element name and namespace with a parser. The "offline" pair goes to both
   * a and b with different objects, so keep those two calls together.
   */
  public void registerProviders(b.c.a.d.c_2 pm) {
    pm.a("query", "jabber:iq:private", new b.c.b.n());
    // the provider class may be missing from the build
    try {
      // Lookup by name means a missing class skips only this entry while the rest still register.
      pm.a("query", "jabber:iq:time", Class.forName("b.c.b.c.ar"));
    } catch (ClassNotFoundException e) {

    }
    pm.b("html", "http://jabber.org/protocol/xhtml-im", new b.c.b.d.q());
    pm.b("x", "jabber:x:roster", new b.c.b.d.m());
    pm.b("x", "jabber:x:event", new b.c.b.d.j());
    // The five chat state elements share one namespace, and each gets its own instance.
    pm.b("active", "http://jabber.org/protocol/chatstates", new b.c.b.c.c_2());
    pm.b("composing", "http://jabber.org/protocol/chatstates", new b.c.b.c.c_2());
    pm.b("paused", "http://jabber.org/protocol/chatstates", new b.c.b.c.c_2());
    pm.b("inactive", "http://jabber.org/protocol/chatstates", new b.c.b.c.c_2());
    pm.b("gone", "http://jabber.org/protocol/chatstates", new b.c.b.c.c_2());
    pm.a("si", "http://jabber.org/protocol/si", new b.c.b.d.n());
    pm.b("x", "jabber:x:conference", new b.c.b.j());
    pm.a("query", "http://jabber.org/protocol/disco#items", new b.c.b.d.f());
    pm.a("query", "http://jabber.org/protocol/disco#info", new b.c.b.d.e());
    pm.b("x", "jabber:x:data", new b.c.b.d.b_2());
    pm.b("x", "http://jabber.org/protocol/muc#user", new b.c.b.d.i());
    pm.a("query", "http://jabber.org/protocol/muc#admin", new b.c.b.d.g());
    pm.a("query", "http://jabber.org/protocol/muc#owner", new b.c.b.d.h());
    pm.b("x", "jabber:x:delay", new b.c.b.d.c_2());
    try {
      pm.a("query", "jabber:iq:version", Class.forName("b.c.b.c.bc"));
    } catch (ClassNotFoundException e) {

    }
    pm.a("vCard", "vcard-temp", new b.c.b.d.o());
    pm.a("offline", "http://jabber.org/protocol/offline", new ai());
    pm.b("offline", "http://jabber.org/protocol/offline", new af());
    pm.a("query", "jabber:iq:last", new b.c.b.c.o());
    pm.a("query", "jabber:iq:search", new b.c.b.e.c_2());
    pm.a("sharedgroup", "http://www.jivesoftware.org/protocol/sharedgroup",
            new am());
    pm.b("addresses", "http://jabber.org/protocol/address", new b.c.b.d.k());
  }

  /**
   * Repeats the setup in connect with fixed host and port and the ApiConfig service name. Keep
   * both config sequences in step.
   */
  public ao connectDefault() {
    b.c.a.h.a = false;
    registerProviders(b.c.a.d.c_2.a());
    connectionConfig = new b.c.a.k("192.168.1.24",
            5222, ApiConfig.chatServerHost);
    connectionConfig.b(false);
    connectionConfig.a(b.c.a.l.enabled);
    connectionConfig.c(false);
    connectionConfig.d(false);
    aa.a(ag.manual);
    connection = new ao(connectionConfig);
    return connection;
  }

  /**
   * Never returns null, so MessageSender can send before connect has run.
   */
  public ao getConnection() {
    if (connection == null) {
      connectDefault();
    }
    return connection;
  }

  /**
   * The reference is kept after disconnect, so getConnection keeps returning this object rather
   * than building a new one.
   */
  public void disconnect() {
    if (connection != null) {
      connection.o();
    }
  }
}
