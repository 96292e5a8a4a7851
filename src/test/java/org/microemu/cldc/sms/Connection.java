package org.microemu.cldc.sms;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Test-only sms:// handler that MicroEmulator looks up by name. It refuses unless a test sets
 * accept, so tests alone can buy.
 */
public class Connection implements ConnectionImplementation, MessageConnection {
	public static boolean accept;
	public static int sent;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		if (!accept)
			throw new ConnectionNotFoundException(name);
		return new Connection();
	}

	public Message newMessage(String type) {
		return new TextMessage() {
			public void setPayloadText(String data) {
			}
		};
	}

	public void send(Message message) {
		sent++;
	}

	public void close() {
	}
}
