/*
 * Declares no constants, fields or methods, so the final class is an empty namespace.
 */
package com.quarevel.pay;

public final class R$attr {
}
