/*
 * Holds one process-wide XMPP connection object for the Smack library. connect builds it from a
 * LoginConfig and connectDefault from ApiConfig with port 5222; both first register the packet
 * parsers, then apply the same settings and replace the stored connection. getConnection falls
 * back to connectDefault when nothing is stored, and disconnect closes whatever is stored. Neither
 * builder calls connect on the object it returns.
 */
package com.selvolio.eggplant.service;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;

import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.im.LoginConfig;

public class XmppConnectionManager {

  private static XmppConnectionManager instance = null;

  /**
   * Static and overwritten by each connect or connectDefault call; only the latest configuration
   * is kept.
   */
  private static ConnectionConfiguration connectionConfig;

  /**
   * The connection returned by the last build call, read by getConnection and disconnect.
   */
  private XMPPConnection connection;

  private XmppConnectionManager() {

  }

  public static XmppConnectionManager getInstance() {
    if (instance == null) {
      instance = new XmppConnectionManager();
    }
    return instance;
  }

  public XMPPConnection connect(LoginConfig target) {
    XMPPConnection.DEBUG_ENABLED = false;
    // Parsers are registered before the connection exists so that its first incoming packets are
    // already decoded into the extension types.
    registerProviders(org.jivesoftware.smack.provider.ProviderManager.getInstance());
    connectionConfig = new ConnectionConfiguration(target.getXmppHost(), target.getXmppPort(),
            target.getXmppServiceName());
    // With SASL off, Smack falls back to the older non-SASL login.
    connectionConfig.setSASLAuthenticationEnabled(false);
    // Enabled mode uses TLS when the server offers it but still connects without it.
    connectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
    // No automatic reconnection: a dropped link stays down until the caller acts.
    connectionConfig.setReconnectionAllowed(false);
    // Login will not send an available presence; presence must be sent separately.
    connectionConfig.setSendPresence(false);
    // Sets a library-wide static default, so incoming subscription requests are left for the app
    // to accept or reject on every roster created afterwards.
    Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
    connection = new XMPPConnection(connectionConfig);
    return connection;
  }

  /**
   * Each entry pairs an element name and namespace with a parser. The "offline" pair goes to both
   * addIQProvider and addExtensionProvider with different objects, so keep those two calls together.
   */
  public void registerProviders(org.jivesoftware.smack.provider.ProviderManager pm) {
    pm.addIQProvider("query", "jabber:iq:private", new org.jivesoftware.smackx.PrivateDataManager.PrivateDataIQProvider());
    // the provider class may be missing from the build
    try {
      // Registered by class rather than instance; a missing class is skipped silently and time
      // queries then stay unparsed.
      pm.addIQProvider("query", "jabber:iq:time", Class.forName("org.jivesoftware.smackx.packet.Time"));
    } catch (ClassNotFoundException e) {

    }
    pm.addExtensionProvider("html", "http://jabber.org/protocol/xhtml-im", new org.jivesoftware.smackx.provider.XHTMLExtensionProvider());
    pm.addExtensionProvider("x", "jabber:x:roster", new org.jivesoftware.smackx.provider.RosterExchangeProvider());
    pm.addExtensionProvider("x", "jabber:x:event", new org.jivesoftware.smackx.provider.MessageEventProvider());
    pm.addExtensionProvider("active", "http://jabber.org/protocol/chatstates", new org.jivesoftware.smackx.packet.ChatStateExtension.Provider());
    pm.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", new org.jivesoftware.smackx.packet.ChatStateExtension.Provider());
    pm.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates", new org.jivesoftware.smackx.packet.ChatStateExtension.Provider());
    pm.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates", new org.jivesoftware.smackx.packet.ChatStateExtension.Provider());
    pm.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates", new org.jivesoftware.smackx.packet.ChatStateExtension.Provider());
    pm.addIQProvider("si", "http://jabber.org/protocol/si", new org.jivesoftware.smackx.provider.StreamInitiationProvider());
    pm.addExtensionProvider("x", "jabber:x:conference", new org.jivesoftware.smackx.GroupChatInvitation.Provider());
    pm.addIQProvider("query", "http://jabber.org/protocol/disco#items", new org.jivesoftware.smackx.provider.DiscoverItemsProvider());
    pm.addIQProvider("query", "http://jabber.org/protocol/disco#info", new org.jivesoftware.smackx.provider.DiscoverInfoProvider());
    pm.addExtensionProvider("x", "jabber:x:data", new org.jivesoftware.smackx.provider.DataFormProvider());
    pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new org.jivesoftware.smackx.provider.MUCUserProvider());
    pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin", new org.jivesoftware.smackx.provider.MUCAdminProvider());
    pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner", new org.jivesoftware.smackx.provider.MUCOwnerProvider());
    pm.addExtensionProvider("x", "jabber:x:delay", new org.jivesoftware.smackx.provider.DelayInformationProvider());
    try {
      // Same silent skip as the time provider; version replies stay unparsed if the class is
      // absent.
      pm.addIQProvider("query", "jabber:iq:version", Class.forName("org.jivesoftware.smackx.packet.Version"));
    } catch (ClassNotFoundException e) {

    }
    // Needed for VCardHelper, whose load and save calls expect vCard replies parsed into VCard
    // objects.
    pm.addIQProvider("vCard", "vcard-temp", new org.jivesoftware.smackx.provider.VCardProvider());
    pm.addIQProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageRequest.Provider());
    pm.addExtensionProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageInfo.Provider());
    pm.addIQProvider("query", "jabber:iq:last", new org.jivesoftware.smackx.packet.LastActivity.Provider());
    pm.addIQProvider("query", "jabber:iq:search", new org.jivesoftware.smackx.search.UserSearch.Provider());
    pm.addIQProvider("sharedgroup", "http://www.jivesoftware.org/protocol/sharedgroup",
            new SharedGroupsInfo.Provider());
    pm.addExtensionProvider("addresses", "http://jabber.org/protocol/address", new org.jivesoftware.smackx.provider.MultipleAddressesProvider());
  }

  /**
   * Repeats the setup in connect with the ApiConfig host and service name and port 5222. Keep
   * both config sequences in step.
   */
  public XMPPConnection connectDefault() {
    XMPPConnection.DEBUG_ENABLED = false;
    registerProviders(org.jivesoftware.smack.provider.ProviderManager.getInstance());
    // Host and service name are the same string here, whereas connect takes them separately.
    connectionConfig = new ConnectionConfiguration(ApiConfig.chatServerHost,
            5222, ApiConfig.chatServerHost);
    connectionConfig.setSASLAuthenticationEnabled(false);
    connectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
    connectionConfig.setReconnectionAllowed(false);
    connectionConfig.setSendPresence(false);
    Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
    connection = new XMPPConnection(connectionConfig);
    return connection;
  }

  /**
   * Never returns null, so VCardHelper can send before connect has run.
   */
  public XMPPConnection getConnection() {
    // The fallback object comes from connectDefault and has not had connect called on it here.
    if (connection == null) {
      connectDefault();
    }
    return connection;
  }

  public void disconnect() {
    // The field is not cleared, so a later getConnection returns this same disconnected object
    // instead of building another.
    if (connection != null) {
      connection.disconnect();
    }
  }
}
