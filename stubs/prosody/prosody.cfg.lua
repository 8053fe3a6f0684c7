-- Prosody configuration for the chat server the app talks to (Debian's prosody, a real XMPP server).
-- Start: prosody --config stubs/prosody/prosody.cfg.lua   (runs in the foreground; stop it by its pid)
-- SASL stays available for other clients, the app logs in with legacy auth (XEP-0078) as it has SASL off.
-- TLS is off: a desktop JVM refuses a self-signed certificate. Accounts come by in-band registration.

data_path = "/tmp/eggplant-prosody/data"
pidfile = "/tmp/eggplant-prosody/prosody.pid"
log = { info = "/tmp/eggplant-prosody/prosody.log"; error = "/tmp/eggplant-prosody/prosody.err" }
run_as_root = true

modules_enabled = {
	"roster"; "saslauth"; "legacyauth"; "disco"; "private"; "vcard";
	"register"; "offline"; "ping"; "posix";
}
modules_disabled = { "tls"; "s2s"; }

allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "memory"
c2s_ports = { 5222 }
s2s_ports = { }

VirtualHost "localhost"
