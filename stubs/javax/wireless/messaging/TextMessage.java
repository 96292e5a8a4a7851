// Stand-in for JSR-120 (Wireless Messaging API), which no package registry serves: the members
// this game calls.
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String data);
}
