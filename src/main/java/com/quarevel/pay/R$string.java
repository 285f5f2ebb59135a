/*
 * Names a run of int constants that share the high half 0x7f08, with low halves counting up by one
 * from 0x0000 in declaration order. Names follow ASCII order, so every name that starts with an
 * uppercase letter comes first. Each field is a public static final int with a literal value,
 * which makes it a compile-time constant. Readers get the number copied in when they are compiled
 * and do not see a later change unless they are rebuilt. There are no methods or shared state, so
 * nothing depends on call order.
 */
package com.quarevel.pay;

/** 字符串
 */
public final class R$string {
    /**
     * Index 0. Uppercase letters (0x41 to 0x5A) sort before lowercase ones (0x61 to 0x7A), so the
     * capitalised names take the lowest values in the run.
     */
    public static final int CSwiperIsDetected=0x7f080000;
    public static final int CSwiperIsNotDetected=0x7f080001;
    public static final int CSwiperPlugged=0x7f080002;
    public static final int CSwiperUnplugged=0x7f080003;
    public static final int DecodeCompleted=0x7f080004;
    public static final int DecodingCardData=0x7f080005;
    public static final int Interrupted=0x7f080006;
    public static final int ReadingCardData=0x7f080007;
    public static final int STOP=0x7f080008;
    public static final int Timeout=0x7f080009;
    public static final int UMENG_APPKEY=0x7f08000a;
    /**
     * This is the first lowercase name. It takes 0x0b because the eleven capitalised names above
     * hold indexes 0 to 0x0a, and the numbering continues rather than restarting.
     */
    public static final int a_blue=0x7f08000b;
    public static final int a_chip=0x7f08000c;
    public static final int a_strip=0x7f08000d;
    public static final int account_manager_str=0x7f08000e;
    public static final int action_settings=0x7f08000f;
    public static final int agree_strg=0x7f080010;
    public static final int app_name=0x7f080011;
    public static final int b_blue=0x7f080012;
    public static final int b_chip=0x7f080013;
    public static final int b_strip=0x7f080014;
    public static final int bankCardNo_empty_info=0x7f080015;
    public static final int bankCardpwd_empty_info=0x7f080016;
    public static final int begin_download_str=0x7f080017;
    public static final int begin_write_str=0x7f080018;
    public static final int branches_empty_info=0x7f080019;
    public static final int cancle_strg=0x7f08001a;
    public static final int carry_cash_strg=0x7f08001b;
    public static final int carry_info_strg=0x7f08001c;
    public static final int carry_money_strg=0x7f08001d;
    public static final int cash_empty_info=0x7f08001e;
    public static final int check_sd_strg=0x7f08001f;
    public static final int choice_strg=0x7f080020;
    /**
     * The four constants sharing this long prefix keep their uppercase suffixes in ASCII order:
     * DECODE_ERROR, DECODE_SUCCESS, DEVICE_ERROR, TIME_OUT. They sit next to each other at 0x21 to
     * 0x24.
     */
    public static final int com_yunshua_reader_DECODE_ERROR=0x7f080021;
    public static final int com_yunshua_reader_DECODE_SUCCESS=0x7f080022;
    public static final int com_yunshua_reader_DEVICE_ERROR=0x7f080023;
    public static final int com_yunshua_reader_TIME_OUT=0x7f080024;
    public static final int consume_str=0x7f080025;
    public static final int credit_desc=0x7f080026;
    public static final int d_strg=0x7f080027;
    public static final int delete_str=0x7f080028;
    public static final int during_check_strg=0x7f080029;
    public static final int fail_reson_strg=0x7f08002a;
    public static final int feed_fail_strg=0x7f08002b;
    public static final int fliper_first_strg=0x7f08002c;
    public static final int fliper_second_strg=0x7f08002d;
    public static final int get_bank_info=0x7f08002e;
    public static final int get_city_info=0x7f08002f;
    public static final int get_more_str=0x7f080030;
    public static final int get_province_info=0x7f080031;
    public static final int go_login_strg=0x7f080032;
    /**
     * A worked position check: 0x33 = 51, and this name is the 52nd in the list counted from 0.
     */
    public static final int hello_world=0x7f080033;
    public static final int input_address_strg=0x7f080034;
    public static final int input_id_strg=0x7f080035;
    public static final int input_name_str=0x7f080036;
    public static final int input_pwd_strg=0x7f080037;
    public static final int input_rightid_strg=0x7f080038;
    public static final int input_sum_strg=0x7f080039;
    public static final int input_surepwd_strg=0x7f08003a;
    public static final int input_telephone_strg=0x7f08003b;
    public static final int islogin_str=0x7f08003c;
    public static final int load_data_str=0x7f08003d;
    public static final int log_strg=0x7f08003e;
    public static final int logout_strg=0x7f08003f;
    public static final int marhui_account_intent=0x7f080040;
    public static final int marhui_cancel=0x7f080041;
    public static final int marhui_connect_time_out=0x7f080042;
    public static final int marhui_forget_wpd=0x7f080043;
    public static final int marhui_get_mobile_checkcode=0x7f080044;
    public static final int marhui_input_mobile_checkcode_prompt=0x7f080045;
    public static final int marhui_input_mobile_phone_prompt=0x7f080046;
    public static final int marhui_input_pwd_again_prompt=0x7f080047;
    public static final int marhui_input_pwd_prompt=0x7f080048;
    public static final int marhui_input_username_prompt=0x7f080049;
    public static final int marhui_intern_serv_err=0x7f08004a;
    public static final int marhui_invest_intent=0x7f08004b;
    public static final int marhui_main_prompt=0x7f08004c;
    public static final int marhui_please_input=0x7f08004d;
    public static final int marhui_please_select=0x7f08004e;
    /**
     * The prompt names sort by their spelled-out suffix as text: five, four, one, six, three, two.
     * Their values therefore run 0x4f to 0x54 in that order, not in the counting order the words
     * name.
     */
    public static final int marhui_prompt_five=0x7f08004f;
    public static final int marhui_prompt_four=0x7f080050;
    public static final int marhui_prompt_one=0x7f080051;
    public static final int marhui_prompt_six=0x7f080052;
    public static final int marhui_prompt_three=0x7f080053;
    public static final int marhui_prompt_two=0x7f080054;
    public static final int marhui_regist=0x7f080055;
    public static final int mod_loginpwd_strg=0x7f080056;
    public static final int navigation_str=0x7f080057;
    public static final int net_promt_strg=0x7f080058;
    public static final int no_bankinfo_strg=0x7f080059;
    public static final int orderNo_empty_info=0x7f08005a;
    public static final int ordersum_empty_info=0x7f08005b;
    public static final int ordertime_empty_info=0x7f08005c;
    public static final int password_null=0x7f08005d;
    public static final int pwd_descri_strg=0x7f08005e;
    public static final int pwd_issame_strg=0x7f08005f;
    public static final int range_id_strg=0x7f080060;
    public static final int real_name_str=0x7f080061;
    public static final int realname_promt_strg=0x7f080062;
    public static final int realname_success_strg=0x7f080063;
    public static final int realname_unsuccess_strg=0x7f080064;
    public static final int seriz_strg=0x7f080065;
    public static final int success_reg_strg=0x7f080066;
    public static final int sure_strg=0x7f080067;
    public static final int swipe_card=0x7f080068;
    public static final int t_strg=0x7f080069;
    public static final int take_photo_strg=0x7f08006a;
    public static final int telephone_strg=0x7f08006b;
    /**
     * This name comes after telephone_strg because "tele" sorts before "telp" ('e' before 'p').
     */
    public static final int telphone=0x7f08006c;
    public static final int track_empty_info=0x7f08006d;
    public static final int trade_info_strg=0x7f08006e;
    public static final int trans_card_strg=0x7f08006f;
    public static final int type_promot=0x7f080070;
    public static final int unstart_str=0x7f080071;
    /**
     * The capital 'B' inside this name does not affect its place. Sorting is decided earlier, at
     * the second character, where 'r' comes after the 'n' of unstart_str and before the 's' of
     * userapp_str.
     */
    public static final int urlBtn=0x7f080072;
    public static final int userapp_str=0x7f080073;
    public static final int waiting_device=0x7f080074;
    /**
     * Last entry, at low half 0x75 = 117, so the class declares 118 constants.
     */
    public static final int waiting_swipe=0x7f080075;
}
