/*
 * Names a run of int constants that share the high half 0x7f03, with low halves counting up by one
 * from 0x0000 in declaration order. Names are listed in ASCII order, uppercase before lowercase
 * and '_' before letters. Every field is a public static final int set from a literal, so javac
 * treats it as a compile-time constant and copies its value into each class that reads it. A
 * reader compiled against one value keeps that number until it is itself recompiled. No field
 * depends on another, and there are no methods, shared state or call order.
 */
package com.quarevel.pay;

/** Layout 界面
 */
public final class R$layout {
    /**
     * First entry, index 0. Because values step by one down the list, an entry's value minus
     * 0x7f030000 gives its position; for example, 0x7f030005 is the sixth name.
     */
    public static final int aa=0x7f030000;
    public static final int activity_main=0x7f030001;
    public static final int acty_about_us=0x7f030002;
    public static final int acty_account_manager=0x7f030003;
    public static final int acty_addvalueservice=0x7f030004;
    public static final int acty_appsecond=0x7f030005;
    public static final int acty_appthrid=0x7f030006;
    public static final int acty_bill_infosure=0x7f030007;
    /**
     * This name follows acty_bill_infosure because '_' (0x5F) sorts before 'i' (0x69). ASCII
     * order, not reading order, decides where each name lands.
     */
    public static final int acty_billinfo=0x7f030008;
    public static final int acty_bind_bankcard=0x7f030009;
    public static final int acty_bind_swipe=0x7f03000a;
    public static final int acty_bluetooth_select=0x7f03000b;
    public static final int acty_carry_photo=0x7f03000c;
    public static final int acty_choosebill=0x7f03000d;
    public static final int acty_collection=0x7f03000e;
    public static final int acty_consume=0x7f03000f;
    public static final int acty_crdit_pay=0x7f030010;
    public static final int acty_device_config=0x7f030011;
    public static final int acty_device_config_item=0x7f030012;
    public static final int acty_feedback=0x7f030013;
    public static final int acty_fixed_phone=0x7f030014;
    public static final int acty_goodhome=0x7f030015;
    public static final int acty_help=0x7f030016;
    public static final int acty_home_four=0x7f030017;
    public static final int acty_home_repeate=0x7f030018;
    public static final int acty_home_third=0x7f030019;
    public static final int acty_illeal_pay=0x7f03001a;
    public static final int acty_illegal_handle=0x7f03001b;
    public static final int acty_illegal_records=0x7f03001c;
    public static final int acty_input_wecsum=0x7f03001d;
    public static final int acty_method_pay=0x7f03001e;
    public static final int acty_modify_method=0x7f03001f;
    public static final int acty_more_info=0x7f030020;
    public static final int acty_myreceiver=0x7f030021;
    public static final int acty_navigation=0x7f030022;
    public static final int acty_newuser=0x7f030023;
    public static final int acty_opening_bank=0x7f030024;
    public static final int acty_payfor=0x7f030025;
    public static final int acty_peanuts_home=0x7f030026;
    public static final int acty_phone_charge=0x7f030027;
    public static final int acty_photo_guide=0x7f030028;
    public static final int acty_prepaid_phone=0x7f030029;
    public static final int acty_receiver_input=0x7f03002a;
    public static final int acty_register_agree=0x7f03002b;
    public static final int acty_register_info=0x7f03002c;
    public static final int acty_remain_search=0x7f03002d;
    public static final int acty_remain_success=0x7f03002e;
    public static final int acty_trade_detail=0x7f03002f;
    public static final int acty_trade_detail_info=0x7f030030;
    public static final int acty_traderecorder=0x7f030031;
    public static final int acty_trans_success=0x7f030032;
    public static final int acty_upload_carry=0x7f030033;
    public static final int acty_user_login=0x7f030034;
    public static final int acty_water_elec_coal=0x7f030035;
    public static final int acty_waterelecoal_pay=0x7f030036;
    /**
     * The adapter_ group starts here at low half 0x37 = 55, right after the 55 names at indexes 0
     * to 0x36.
     */
    public static final int adapter_addvalue=0x7f030037;
    public static final int adapter_bank_info=0x7f030038;
    public static final int adapter_branchesbank=0x7f030039;
    public static final int adapter_cardlist=0x7f03003a;
    public static final int adapter_choosebill=0x7f03003b;
    public static final int adapter_consume_info=0x7f03003c;
    public static final int adapter_home_grid=0x7f03003d;
    public static final int adapter_illegal_record=0x7f03003e;
    public static final int adapter_msg=0x7f03003f;
    /**
     * This name follows the adapter_ names because at the third character 'a' sorts before 'd'.
     * Its value, 0x40 = 64, continues the run with no gap.
     */
    public static final int add_value_detail=0x7f030040;
    public static final int app_second=0x7f030041;
    public static final int auction_confirm2=0x7f030042;
    public static final int autocomptextitem=0x7f030043;
    /**
     * These names use spaces around '=' from here on, but the numbering carries on. 0x45 = 69 is
     * still this entry's position counted from 0.
     */
    public static final int bb=0x7f030044;
    public static final int borrow_person_info = 0x7f030045;
    public static final int card_trans_card = 0x7f030046;
    public static final int carry_crash = 0x7f030047;
    public static final int consume_detail_info = 0x7f030048;
    public static final int credit_pay_second = 0x7f030049;
    public static final int credit_pay_third = 0x7f03004a;
    public static final int credit_replay_sure = 0x7f03004b;
    public static final int dialog_bind_swipe = 0x7f03004c;
    public static final int dialog_bluetooth_list = 0x7f03004d;
    public static final int dialog_card_protocal = 0x7f03004e;
    public static final int dialog_carry_money = 0x7f03004f;
    public static final int dialog_real = 0x7f030050;
    public static final int dialog_register = 0x7f030051;
    public static final int dialog_singture = 0x7f030052;
    public static final int dialog_swipe = 0x7f030053;
    public static final int find_password = 0x7f030054;
    public static final int fliper_one = 0x7f030055;
    public static final int fliper_second = 0x7f030056;
    public static final int invest_detail_describe = 0x7f030057;
    public static final int invest_detail_details = 0x7f030058;
    public static final int invest_detail_examine_record = 0x7f030059;
    public static final int invest_detail_invest_record = 0x7f03005a;
    public static final int invest_detail_leave_msg = 0x7f03005b;
    public static final int invest_detail_relat_info = 0x7f03005c;
    public static final int invest_detail_repayment_record = 0x7f03005d;
    public static final int item_bluetooth_device = 0x7f03005e;
    public static final int item_exam_info = 0x7f03005f;
    public static final int item_examine_record = 0x7f030060;
    public static final int item_fund_record = 0x7f030061;
    public static final int item_invest_follow = 0x7f030062;
    public static final int item_invest_record = 0x7f030063;
    /**
     * This name comes before item_investing because '_' sorts before 'i', so the longer word
     * "investing" is placed after it.
     */
    public static final int item_invest_succeed = 0x7f030064;
    public static final int item_investing = 0x7f030065;
    public static final int item_leave_message = 0x7f030066;
    public static final int item_popup = 0x7f030067;
    public static final int item_repayment_record = 0x7f030068;
    public static final int item_tab = 0x7f030069;
    public static final int item_withdraw_record = 0x7f03006a;
    public static final int keyboard_layout = 0x7f03006b;
    public static final int list_help = 0x7f03006c;
    public static final int listview_trade_record = 0x7f03006d;
    /**
     * R$menu also declares a constant named main, at 0x7f0a0000. The two values differ in their
     * third byte (0x03 against 0x0a), so one can never equal the other even though the names
     * match.
     */
    public static final int main = 0x7f03006e;
    public static final int marhui_activity_bankcard_add = 0x7f03006f;
    public static final int marhui_activity_bankcard_management = 0x7f030070;
    public static final int marhui_activity_borrow_info = 0x7f030071;
    public static final int marhui_activity_forgetpwd = 0x7f030072;
    public static final int marhui_activity_fund_record = 0x7f030073;
    public static final int marhui_activity_invest = 0x7f030074;
    public static final int marhui_activity_main = 0x7f030075;
    public static final int marhui_activity_public_pageview = 0x7f030076;
    public static final int marhui_activity_safety_answer = 0x7f030077;
    public static final int marhui_activity_safety_quiz = 0x7f030078;
    public static final int marhui_activity_trade_pwd_set = 0x7f030079;
    public static final int marhui_activity_user_recharge_kjzf = 0x7f03007a;
    public static final int marhui_activity_user_recharge_kjzf_ok = 0x7f03007b;
    /**
     * The name ending in user_withdraw sorts before the one containing widthdraw_record because
     * 'u' precedes 'w'. Names are kept exactly as spelled, and the order follows that spelling.
     */
    public static final int marhui_activity_user_withdraw = 0x7f03007c;
    public static final int marhui_activity_widthdraw_record = 0x7f03007d;
    /**
     * This entry comes after every name with the same prefix plus "activity" because "acti" sorts
     * before "acty" ('i' before 'y'). The acty_ entry therefore lands at 0x7e.
     */
    public static final int marhui_acty_register_agree = 0x7f03007e;
    public static final int marhui_bottom_mode = 0x7f03007f;
    public static final int marhui_fastpay = 0x7f030080;
    public static final int marhui_invest_confirm = 0x7f030081;
    public static final int marhui_item_invest = 0x7f030082;
    public static final int marhui_login = 0x7f030083;
    public static final int marhui_main_activity = 0x7f030084;
    public static final int marhui_myaccount_activity = 0x7f030085;
    public static final int marhui_register = 0x7f030086;
    /**
     * The name ending in 1 sits between the plain name and the one ending in _agree, because '1'
     * (0x31) sorts before '_' (0x5F). That places them at 0x86, 0x87 and 0x88.
     */
    public static final int marhui_register1 = 0x7f030087;
    public static final int marhui_register_agree = 0x7f030088;
    public static final int marhui_title_bar = 0x7f030089;
    public static final int marhui_view_invest_progbar = 0x7f03008a;
    public static final int merchant_category_item = 0x7f03008b;
    public static final int modify_bind_bank = 0x7f03008c;
    public static final int modify_login_pwd = 0x7f03008d;
    public static final int msg_list = 0x7f03008e;
    public static final int myleave_msg = 0x7f03008f;
    public static final int opening_bottom = 0x7f030090;
    public static final int password_manage = 0x7f030091;
    public static final int pay_keyboard = 0x7f030092;
    public static final int person_msg = 0x7f030093;
    public static final int phone_payfor = 0x7f030094;
    public static final int photo_content = 0x7f030095;
    public static final int popup_progress = 0x7f030096;
    public static final int popup_spinner = 0x7f030097;
    public static final int popup_upload_option = 0x7f030098;
    /**
     * A worked check of the run: 0x99 = 153, and this is the 154th name counted from aa at index
     * 0.
     */
    public static final int positive_img = 0x7f030099;
    public static final int pro_dialog = 0x7f03009a;
    public static final int progress_round = 0x7f03009b;
    public static final int real_name = 0x7f03009c;
    public static final int recharge_llzf = 0x7f03009d;
    public static final int recharge_llzf_bindcard = 0x7f03009e;
    public static final int select_date = 0x7f03009f;
    public static final int swipe_dialog = 0x7f0300a0;
    public static final int swipe_test = 0x7f0300a1;
    public static final int test_listadapter = 0x7f0300a2;
    public static final int test_range = 0x7f0300a3;
    public static final int title = 0x7f0300a4;
    public static final int toast_custom = 0x7f0300a5;
    public static final int trans_money_second = 0x7f0300a6;
    public static final int trans_money_third = 0x7f0300a7;
    /**
     * This name follows trans_money_third because "trans_" sorts before "transf" ('_' before 'f').
     */
    public static final int transf_borrow_info = 0x7f0300a8;
    public static final int transf_detail = 0x7f0300a9;
    public static final int transf_relat_info = 0x7f0300aa;
    public static final int view_invest_progbar = 0x7f0300ab;
    public static final int view_loading_progbar = 0x7f0300ac;
    public static final int view_no_data_tv = 0x7f0300ad;
    public static final int view_wechead = 0x7f0300ae;
    public static final int write_pad = 0x7f0300af;
    public static final int xlistview_footer = 0x7f0300b0;
    /**
     * Last entry, at low half 0xb1 = 177, so the class declares 178 constants. The next number in
     * the run would be 0x7f0300b2.
     */
    public static final int xlistview_header = 0x7f0300b1;
}
