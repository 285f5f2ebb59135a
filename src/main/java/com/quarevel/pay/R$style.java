/*
 * Names a run of int constants that share the high half 0x7f09, counting up by one from 0x0000 in
 * ASCII name order, with capitalised names first. As public static final int literals they are
 * compile-time constants, copied into each class that reads them when that class is compiled.
 */
package com.quarevel.pay;

/** style 样式
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f090000;
    public static final int AppTheme=0x7f090001;
    public static final int CustomDialog=0x7f090002;
    public static final int CustomProgressDialog=0x7f090003;
    public static final int Dialog_Fullscreen=0x7f090004;
    public static final int Msg_Fullscreen=0x7f090005;
    /**
     * Case-sensitive ordering keeps MyCheckBox (0x06) and myDialog (0x0f) nine places apart,
     * because every uppercase initial sorts before every lowercase one.
     */
    public static final int MyCheckBox=0x7f090006;
    public static final int borrow_person_info_tv=0x7f090007;
    public static final int checkbox_style=0x7f090008;
    public static final int dialog_screen=0x7f090009;
    public static final int drop_select_tv=0x7f09000a;
    public static final int edt_style=0x7f09000b;
    public static final int keyboard_font_style=0x7f09000c;
    public static final int main_tab_item=0x7f09000d;
    public static final int marhui_scroll_textView=0x7f09000e;
    public static final int myDialog=0x7f09000f;
    public static final int receiver_input_edittext_font_style=0x7f090010;
    public static final int register_login_style=0x7f090011;
    public static final int spinner_button_style=0x7f090012;
    public static final int spinner_city_style=0x7f090013;
    public static final int spinner_openingbank_style=0x7f090014;
    public static final int spinner_wec_style=0x7f090015;
    public static final int spinner_wecdepartment_style=0x7f090016;
    public static final int swipe_dialog_screen=0x7f090017;
    public static final int test_swipe_dialog_screen=0x7f090018;
    public static final int trans_input_edittext_font_style=0x7f090019;
    /**
     * Last entry, at low half 0x1a = 26, so the class holds 27 constants.
     */
    public static final int webDialog=0x7f09001a;
}
