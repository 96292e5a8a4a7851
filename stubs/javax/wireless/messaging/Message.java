// Stand-in for JSR-120 (Wireless Messaging API), which no package registry serves: the members
// this game calls. The emulator has no sms:// handler, so every send fails.
package javax.wireless.messaging;

public interface Message {
}
