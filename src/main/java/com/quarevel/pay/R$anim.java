/*
 * Names four int constants, 0x7f040000 through 0x7f040003, numbered in the ASCII order of their
 * names.
 */
package com.quarevel.pay;

public final class R$anim {
    public static final int alpha_in=0x7f040000;
    public static final int enter_bottomtoup=0x7f040001;
    public static final int enter_righttoleft=0x7f040002;
    public static final int out_bottomtoup=0x7f040003;
}
