package com.example.youhua;

public final class R {
    public static final class anim {
        public static final int htjc_in_from_left = 2130968576;
        public static final int htjc_in_from_right = 2130968577;
        public static final int htjc_out_from_left = 2130968578;
        public static final int htjc_out_from_right = 2130968579;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int htjc_bg_blue = 2131099659;
        public static final int htjc_bg_green = 2131099658;
        public static final int htjc_black = 2131099652;
        public static final int htjc_blue = 2131099654;
        public static final int htjc_green = 2131099656;
        public static final int htjc_live_bg = 2131099649;
        public static final int htjc_main_bg = 2131099648;
        public static final int htjc_orange = 2131099653;
        public static final int htjc_progress_color = 2131099663;
        public static final int htjc_red = 2131099655;
        public static final int htjc_round_color = 2131099662;
        public static final int htjc_title_bg = 2131099650;
        public static final int htjc_transparent = 2131099660;
        public static final int htjc_txt_black = 2131099661;
        public static final int htjc_txt_blue = 2131099657;
        public static final int htjc_white = 2131099651;
    }

    public static final class dimen {
        public static final int htjc_img_range_bg_layout_height = 2131165185;
        public static final int htjc_img_range_bg_layout_width = 2131165184;
    }

    public static final class drawable {
        public static final int fail_iv_src = 2130837504;
        public static final int fail_pop_btn_cancel_bg = 2130837505;
        public static final int fail_pop_btn_cancel_bg_normal = 2130837506;
        public static final int fail_pop_btn_cancel_bg_pressed = 2130837507;
        public static final int fail_pop_btn_ok_bg = 2130837508;
        public static final int fail_pop_btn_ok_bg_normal = 2130837509;
        public static final int fail_pop_btn_ok_bg_pressed = 2130837510;
        public static final int htjc_anim_garrador_flickering = 2130837511;
        public static final int htjc_anim_garrador_succeed = 2130837512;
        public static final int htjc_bagpic = 2130837513;
        public static final int htjc_btn_again = 2130837514;
        public static final int htjc_btn_again_hover = 2130837515;
        public static final int htjc_btn_again_selector = 2130837516;
        public static final int htjc_btn_return = 2130837517;
        public static final int htjc_btn_return_hover = 2130837518;
        public static final int htjc_btn_return_selector = 2130837519;
        public static final int htjc_btn_start = 2130837520;
        public static final int htjc_btn_start_selecter = 2130837521;
        public static final int htjc_dark = 2130837522;
        public static final int htjc_down = 2130837523;
        public static final int htjc_fail = 2130837524;
        public static final int htjc_fail_face = 2130837525;
        public static final int htjc_hazy_blue = 2130837526;
        public static final int htjc_hazy_face = 2130837527;
        public static final int htjc_ic_launcher = 2130837528;
        public static final int htjc_img = 2130837529;
        public static final int htjc_img_count_1 = 2130837530;
        public static final int htjc_img_count_2 = 2130837531;
        public static final int htjc_img_count_3 = 2130837532;
        public static final int htjc_img_dialog_bg = 2130837533;
        public static final int htjc_img_dialog_bg_1 = 2130837534;
        public static final int htjc_img_error_bg = 2130837535;
        public static final int htjc_img_error_bg_1 = 2130837536;
        public static final int htjc_img_info_bg = 2130837537;
        public static final int htjc_img_info_bg_1 = 2130837538;
        public static final int htjc_img_look_bg = 2130837539;
        public static final int htjc_img_look_bg_1 = 2130837540;
        public static final int htjc_img_succeed_0 = 2130837541;
        public static final int htjc_img_succeed_1 = 2130837542;
        public static final int htjc_img_succeed_2 = 2130837543;
        public static final int htjc_img_succeed_3 = 2130837544;
        public static final int htjc_img_succeed_4 = 2130837545;
        public static final int htjc_img_succeed_5 = 2130837546;
        public static final int htjc_img_succeed_bg = 2130837547;
        public static final int htjc_img_succeed_bg_1 = 2130837548;
        public static final int htjc_img_success = 2130837549;
        public static final int htjc_img_titleinfo_bg = 2130837550;
        public static final int htjc_img_wait = 2130837551;
        public static final int htjc_img_waitingbg = 2130837552;
        public static final int htjc_img_waitingbg1 = 2130837553;
        public static final int htjc_left = 2130837554;
        public static final int htjc_line2 = 2130837555;
        public static final int htjc_live_rocket = 2130837556;
        public static final int htjc_main_dcim = 2130837557;
        public static final int htjc_main_dcim_hover = 2130837558;
        public static final int htjc_main_dcim_selector = 2130837559;
        public static final int htjc_main_face = 2130837560;
        public static final int htjc_main_face_frame = 2130837561;
        public static final int htjc_main_glasses = 2130837562;
        public static final int htjc_main_start = 2130837563;
        public static final int htjc_main_start_bak = 2130837564;
        public static final int htjc_main_start_hover = 2130837565;
        public static final int htjc_main_start_hover_bak = 2130837566;
        public static final int htjc_main_start_selector = 2130837567;
        public static final int htjc_main_sun = 2130837568;
        public static final int htjc_miaodaianim = 2130837569;
        public static final int htjc_miaodaianimleft = 2130837570;
        public static final int htjc_miaodaianimnod = 2130837571;
        public static final int htjc_miaodaianimright = 2130837572;
        public static final int htjc_normal = 2130837573;
        public static final int htjc_progress1 = 2130837574;
        public static final int htjc_progress2 = 2130837575;
        public static final int htjc_progress_horizontal = 2130837576;
        public static final int htjc_remind_bg = 2130837577;
        public static final int htjc_remind_bg_bak = 2130837578;
        public static final int htjc_right = 2130837579;
        public static final int htjc_slog = 2130837580;
        public static final int htjc_success = 2130837581;
        public static final int htjc_success_frame = 2130837582;
        public static final int htjc_title_return = 2130837583;
        public static final int htjc_up = 2130837584;
        public static final int htjc_waiting_anim = 2130837585;
        public static final int ic_launcher = 2130837586;
        public static final int id_icon = 2130837587;
        public static final int main_btn_bg = 2130837588;
        public static final int main_btn_bg_disabled = 2130837589;
        public static final int main_btn_bg_normal = 2130837590;
        public static final int main_btn_bg_pressed = 2130837591;
        public static final int main_btn_color = 2130837592;
        public static final int main_pop_bg = 2130837593;
        public static final int main_pop_btn_bg = 2130837594;
        public static final int main_pop_btn_bg_normal = 2130837595;
        public static final int main_pop_btn_bg_pressed = 2130837596;
        public static final int main_rect_bg = 2130837597;
        public static final int main_rl_bg = 2130837598;
        public static final int phone_icon = 2130837599;
        public static final int start_bg = 2130837600;
        public static final int start_iv_down = 2130837601;
        public static final int start_iv_up = 2130837602;
        public static final int success_icon = 2130837603;
        public static final int title_iv_src = 2130837604;
        public static final int title_iv_src_normal = 2130837605;
        public static final int title_iv_src_pressed = 2130837606;
    }

    public static final class id {
        public static final int btn_again = 2131427357;
        public static final int btn_cancel = 2131427351;
        public static final int btn_exit = 2131427358;
        public static final int btn_login = 2131427334;
        public static final int btn_ok = 2131427352;
        public static final int btn_pop = 2131427407;
        public static final int btn_resume = 2131427403;
        public static final int btn_return = 2131427402;
        public static final int btn_start = 2131427390;
        public static final int btn_start_start = 2131427342;
        public static final int btn_upload = 2131427395;
        public static final int dialog_title = 2131427401;
        public static final int et_id = 2131427330;
        public static final int et_phone = 2131427333;
        public static final int fl_rocket = 2131427384;
        public static final int friendly_tip = 2131427399;
        public static final int img_count = 2131427397;
        public static final int img_left = 2131427380;
        public static final int img_nod = 2131427378;
        public static final int img_right = 2131427382;
        public static final int img_shake = 2131427376;
        public static final int img_wait = 2131427396;
        public static final int info = 2131427362;
        public static final int iv_back = 2131427404;
        public static final int iv_facerect = 2131427364;
        public static final int iv_fail = 2131427355;
        public static final int iv_guider = 2131427365;
        public static final int iv_id = 2131427329;
        public static final int iv_phone = 2131427332;
        public static final int iv_remind1 = 2131427387;
        public static final int iv_remind2 = 2131427389;
        public static final int iv_return = 2131427363;
        public static final int iv_start = 2131427372;
        public static final int iv_start_down = 2131427340;
        public static final int iv_start_up = 2131427338;
        public static final int iv_succeed = 2131427366;
        public static final int iv_success = 2131427391;
        public static final int ll_gaze3 = 2131427373;
        public static final int ll_gazeiv3 = 2131427374;
        public static final int ll_left = 2131427379;
        public static final int ll_nod = 2131427377;
        public static final int ll_pop = 2131427350;
        public static final int ll_right = 2131427381;
        public static final int ll_shake = 2131427375;
        public static final int ll_start = 2131427371;
        public static final int rl_id = 2131427328;
        public static final int rl_line = 2131427353;
        public static final int rl_phone = 2131427331;
        public static final int rl_pop = 2131427343;
        public static final int rl_progress_anim = 2131427369;
        public static final int rl_remind = 2131427385;
        public static final int rl_remind1 = 2131427386;
        public static final int rl_remind2 = 2131427388;
        public static final int rl_time = 2131427345;
        public static final int rl_tip = 2131427367;
        public static final int rl_title = 2131427354;
        public static final int roundProgressBar = 2131427370;
        public static final int sfv_preview = 2131427359;
        public static final int tipbox_bg = 2131427398;
        public static final int tipbox_bgicon = 2131427400;
        public static final int tv_before = 2131427346;
        public static final int tv_content = 2131427406;
        public static final int tv_count = 2131427361;
        public static final int tv_end = 2131427348;
        public static final int tv_gaze = 2131427383;
        public static final int tv_location = 2131427335;
        public static final int tv_name = 2131427392;
        public static final int tv_person1 = 2131427360;
        public static final int tv_pop_title = 2131427344;
        public static final int tv_reason = 2131427356;
        public static final int tv_score = 2131427394;
        public static final int tv_start_collect = 2131427337;
        public static final int tv_start_login = 2131427339;
        public static final int tv_start_title = 2131427336;
        public static final int tv_start_verify = 2131427341;
        public static final int tv_success = 2131427393;
        public static final int tv_time = 2131427347;
        public static final int tv_tip = 2131427349;
        public static final int tv_title = 2131427405;
        public static final int txt_message = 2131427368;
    }

    public static final class integer {
        public static final int htjc_round_width = 2131230720;
    }

    public static final class layout {
        public static final int activity_login = 2130903040;
        public static final int activity_start = 2130903041;
        public static final int fail_pop_window = 2130903042;
        public static final int htjc_activity_fail = 2130903043;
        public static final int htjc_activity_garrador = 2130903044;
        public static final int htjc_activity_main = 2130903045;
        public static final int htjc_activity_success = 2130903046;
        public static final int htjc_countdown_dialog = 2130903047;
        public static final int htjc_friendlytip_dialog = 2130903048;
        public static final int htjc_resume_dialog = 2130903049;
        public static final int htjc_view_null = 2130903050;
        public static final int layout_title = 2130903051;
        public static final int login_pop_window = 2130903052;
        public static final int success_pop_window = 2130903053;
    }

    public static final class raw {
        public static final int htjc_facein = 2131034112;
        public static final int htjc_fail = 2131034113;
        public static final int htjc_gaze = 2131034114;
        public static final int htjc_left = 2131034115;
        public static final int htjc_nextone = 2131034116;
        public static final int htjc_nod = 2131034117;
        public static final int htjc_pass = 2131034118;
        public static final int htjc_ready = 2131034119;
        public static final int htjc_right = 2131034120;
        public static final int htjc_shake = 2131034121;
        public static final int htjc_timeout = 2131034122;
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int fail_tip = 2131296258;
        public static final int hello_world = 2131296257;
        public static final int htjc_app_name = 2131296259;
        public static final int htjc_app_name_overlight = 2131296261;
        public static final int htjc_app_name_picquality = 2131296262;
        public static final int htjc_attention_not_shake = 2131296270;
        public static final int htjc_btn_dec = 2131296272;
        public static final int htjc_btn_inc = 2131296271;
        public static final int htjc_btn_resume = 2131296274;
        public static final int htjc_btn_return = 2131296273;
        public static final int htjc_camera_not_start = 2131296284;
        public static final int htjc_face_in_box = 2131296297;
        public static final int htjc_fail_camera_quanxian = 2131296316;
        public static final int htjc_fail_reason = 2131296310;
        public static final int htjc_fail_remind_3d = 2131296319;
        public static final int htjc_fail_remind_abnormality = 2131296322;
        public static final int htjc_fail_remind_badcolor = 2131296320;
        public static final int htjc_fail_remind_badcontinuity = 2131296321;
        public static final int htjc_fail_remind_badmovementtype = 2131296315;
        public static final int htjc_fail_remind_default = 2131296311;
        public static final int htjc_fail_remind_moreface = 2131296313;
        public static final int htjc_fail_remind_noface = 2131296312;
        public static final int htjc_fail_remind_notlive = 2131296314;
        public static final int htjc_fail_remind_pgp_fail = 2131296318;
        public static final int htjc_fail_remind_timeout = 2131296317;
        public static final int htjc_fail_result = 2131296309;
        public static final int htjc_fail_title = 2131296308;
        public static final int htjc_friendly_tip_0 = 2131296275;
        public static final int htjc_friendly_tip_1 = 2131296276;
        public static final int htjc_friendly_tip_2 = 2131296277;
        public static final int htjc_friendly_tip_3 = 2131296278;
        public static final int htjc_guide_remind_bright = 2131296324;
        public static final int htjc_guide_remind_dark = 2131296323;
        public static final int htjc_hello_world = 2131296260;
        public static final int htjc_look_at_me = 2131296279;
        public static final int htjc_main_remind1 = 2131296304;
        public static final int htjc_main_remind2 = 2131296305;
        public static final int htjc_main_title = 2131296303;
        public static final int htjc_memory_not_enough = 2131296298;
        public static final int htjc_multi_face = 2131296282;
        public static final int htjc_no_SDCard = 2131296285;
        public static final int htjc_no_best_pic = 2131296283;
        public static final int htjc_no_face = 2131296281;
        public static final int htjc_no_facing_front_camera = 2131296286;
        public static final int htjc_no_pass_reason_blur = 2131296293;
        public static final int htjc_no_pass_reason_mouthclosed = 2131296296;
        public static final int htjc_no_pass_reason_multi_face = 2131296288;
        public static final int htjc_no_pass_reason_no_face = 2131296287;
        public static final int htjc_no_pass_reason_picangle = 2131296295;
        public static final int htjc_no_pass_reason_skew_face = 2131296289;
        public static final int htjc_no_pass_reason_too_bright = 2131296290;
        public static final int htjc_no_pass_reason_too_dark = 2131296291;
        public static final int htjc_no_pass_reason_too_far = 2131296292;
        public static final int htjc_no_pass_reason_yawangle = 2131296294;
        public static final int htjc_pic_decting = 2131296280;
        public static final int htjc_shake_head = 2131296299;
        public static final int htjc_str_exit = 2131296269;
        public static final int htjc_str_live_txt_title = 2131296268;
        public static final int htjc_str_look_left_right = 2131296302;
        public static final int htjc_str_main = 2131296263;
        public static final int htjc_str_main_btn_quality_judge = 2131296264;
        public static final int htjc_str_main_btn_setting = 2131296266;
        public static final int htjc_str_main_btn_start_check = 2131296265;
        public static final int htjc_str_main_btn_tip = 2131296267;
        public static final int htjc_success_result = 2131296307;
        public static final int htjc_success_title = 2131296306;
        public static final int htjc_timerdialog_recheck = 2131296301;
        public static final int htjc_timerdialog_return = 2131296300;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361795;
        public static final int AppTheme = 2131361796;
        public static final int style_main_btn = 2131361793;
        public static final int style_main_rl = 2131361794;
        public static final int style_start_tv = 2131361792;
    }
}
