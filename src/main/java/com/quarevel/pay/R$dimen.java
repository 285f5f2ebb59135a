/*
 * Names four int constants numbered upward from 0x7f060000, one per name, in the ASCII order of
 * the names.
 */
package com.quarevel.pay;

/** 尺寸
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public static final int dot=0x7f060002;
    public static final int font_size=0x7f060003;
}
