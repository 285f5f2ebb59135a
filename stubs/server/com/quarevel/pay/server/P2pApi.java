package com.quarevel.pay.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** The P2P API of the server stand-in (see PayServer). */
public class P2pApi {

	private final PayServer server;

	P2pApi(PayServer server) {
		this.server = server;
	}

	void handle(HttpExchange ex, String name, byte[] body) throws IOException {
		throw new UnsupportedOperationException("P2P API not written yet");
	}

	/** The P2P account registered for the app's user (mixedRegister.do), or null: p2p_uid, p2p_account, p2p_token, realName. */
	public Map<String, Object> accountOfAppUser(String appUserId) {
		return null;
	}
}
