/*
 * Names four int constants from 0x7f050000 to 0x7f050003, numbered in the ASCII order of their
 * names.
 */
package com.quarevel.pay;

public final class R$raw {
    public static final int citys=0x7f050000;
    public static final int provcitys=0x7f050001;
    public static final int provinces_in_citys=0x7f050002;
    public static final int provins=0x7f050003;
}
