package com.quarevel.pay.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** The main API of the server stand-in (see PayServer). */
public class MainApi {

	private final PayServer server;

	MainApi(PayServer server) {
		this.server = server;
	}

	void handle(HttpExchange ex, byte[] body) throws IOException {
		throw new UnsupportedOperationException("main API not written yet");
	}
}
