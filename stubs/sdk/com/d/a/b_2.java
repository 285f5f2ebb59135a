/*
 * Stand-in for the merchant-selection SDK's callback interface (obfuscated name kept, as the app
 * implements it): receives the terminal id of the merchant chosen.
 */
package com.d.a;

public interface b_2 {

	void a(String terminalId);
}
