/*
 * Names a run of int constants whose values share the high half 0x7f07 and whose low half counts
 * up by one from 0x0000, with the names in ASCII order. Each field is a public static final int
 * set from a literal, so it is a compile-time constant. javac copies the value into every class
 * that reads it, and such a class keeps the old number until it is recompiled. No field refers to
 * another, and nothing here holds state or needs calls in a set order.
 */
package com.quarevel.pay;

/** 颜色
 */
public final class R$color {
    /**
     * Index 0 of the run, so an entry's position in the list equals its value minus 0x7f070000.
     */
    public static final int black_color=0x7f070000;
    public static final int config_bluetooth_device_selected_color=0x7f070001;
    public static final int config_bluetooth_tv_grey=0x7f070002;
    public static final int dark_color=0x7f070003;
    public static final int gray_color=0x7f070004;
    public static final int light_blue_color=0x7f070005;
    public static final int light_red_color=0x7f070006;
    public static final int marhui_black=0x7f070007;
    public static final int marhui_blue=0x7f070008;
    public static final int marhui_brown=0x7f070009;
    public static final int marhui_button_text_color=0x7f07000a;
    public static final int marhui_check_code=0x7f07000b;
    public static final int marhui_click_list_bg=0x7f07000c;
    public static final int marhui_crimson=0x7f07000d;
    public static final int marhui_default_text_color=0x7f07000e;
    public static final int marhui_dialog_item=0x7f07000f;
    public static final int marhui_green=0x7f070010;
    public static final int marhui_grey=0x7f070011;
    public static final int marhui_mark_status=0x7f070012;
    public static final int marhui_orange=0x7f070013;
    public static final int marhui_red=0x7f070014;
    public static final int marhui_text_bg_color=0x7f070015;
    public static final int marhui_text_color=0x7f070016;
    public static final int marhui_transparent=0x7f070017;
    public static final int marhui_unusable_color=0x7f070018;
    public static final int marhui_white=0x7f070019;
    public static final int marhui_xiangyong=0x7f07001a;
    /**
     * This name follows the one without the trailing 2 because a shorter name sorts before any
     * longer name it begins. The two are therefore adjacent, at 0x1a and 0x1b.
     */
    public static final int marhui_xiangyong2=0x7f07001b;
    public static final int marhui_yellow=0x7f07001c;
    public static final int red_color=0x7f07001d;
    public static final int title_color=0x7f07001e;
    /**
     * Last entry, at low half 0x1f = 31, so the class holds 32 constants. A name sorting after it
     * would take 0x7f070020.
     */
    public static final int white_color=0x7f07001f;
}
