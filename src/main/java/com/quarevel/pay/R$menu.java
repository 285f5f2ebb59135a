/*
 * Holds one int constant. Its high half 0x7f0a differs from every other class here.
 */
package com.quarevel.pay;

public final class R$menu {
    public static final int main=0x7f0a0000;
}
