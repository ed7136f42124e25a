package com.king.kingchallenge;

public final class R {
    public static final class attr {
        public static final int always_pulsating=0x7f010000;
        public static final int never_pulsate=0x7f010001;
    }
    public static final class array {
        public static final int report=0x7f060000;
        public static final int studio=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05000a;
        public static final int activity_vertical_margin=0x7f05000b;
        public static final int question_horizontal_margin=0x7f05000c;
        public static final int question_vertical_margin=0x7f05000d;
        public static final int textSize12=0x7f050000;
        public static final int textSize15=0x7f050001;
        public static final int textSize20=0x7f050002;
        public static final int textSize25=0x7f050003;
        public static final int textSize30=0x7f050004;
        public static final int textSize35=0x7f050005;
        public static final int textSize40=0x7f050006;
        public static final int textSize50=0x7f050007;
        public static final int textSize60=0x7f050008;
        public static final int textSize80=0x7f050009;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_bonus=0x7f020001;
        public static final int bg_completescreen=0x7f020002;
        public static final int bg_endscreen=0x7f020003;
        public static final int bg_ingame=0x7f020004;
        public static final int bg_ingame_bonus=0x7f020005;
        public static final int bg_ingame_speed=0x7f020006;
        public static final int bg_launchscreen=0x7f020007;
        public static final int bg_resultview=0x7f020008;
        public static final int bg_skillscreen=0x7f020009;
        public static final int bg_welldone=0x7f02000a;
        public static final int bonus_screen_characters=0x7f02000b;
        public static final int btn_category_idle=0x7f02000c;
        public static final int btn_category_king_idle=0x7f02000d;
        public static final int btn_category_king_press=0x7f02000e;
        public static final int btn_category_king_sent=0x7f02000f;
        public static final int btn_category_press=0x7f020010;
        public static final int btn_category_star1=0x7f020011;
        public static final int btn_category_star2=0x7f020012;
        public static final int btn_endscreen_idle=0x7f020013;
        public static final int btn_endscreen_press=0x7f020014;
        public static final int btn_green_idle=0x7f020015;
        public static final int btn_green_press=0x7f020016;
        public static final int btn_ingame_correct=0x7f020017;
        public static final int btn_ingame_idle=0x7f020018;
        public static final int btn_ingame_incorrect=0x7f020019;
        public static final int btn_ingame_press=0x7f02001a;
        public static final int btn_popup_green_idle=0x7f02001b;
        public static final int btn_popup_green_press=0x7f02001c;
        public static final int btn_popup_red_idle=0x7f02001d;
        public static final int btn_popup_red_press=0x7f02001e;
        public static final int btn_quit_idle=0x7f02001f;
        public static final int btn_quit_press=0x7f020020;
        public static final int btn_share_fb_idle=0x7f020021;
        public static final int btn_share_fb_press=0x7f020022;
        public static final int btn_share_mail_idle=0x7f020023;
        public static final int btn_share_mail_press=0x7f020024;
        public static final int btn_share_sms_idle=0x7f020025;
        public static final int btn_share_sms_press=0x7f020026;
        public static final int btn_share_twitter_idle=0x7f020027;
        public static final int btn_share_twitter_press=0x7f020028;
        public static final int btn_startfooter_idle=0x7f020029;
        public static final int btn_startfooter_press=0x7f02002a;
        public static final int button_category=0x7f02002b;
        public static final int button_category_king=0x7f02002c;
        public static final int button_endscreen=0x7f02002d;
        public static final int button_green=0x7f02002e;
        public static final int button_popup_green=0x7f02002f;
        public static final int button_popup_red=0x7f020030;
        public static final int button_question=0x7f020031;
        public static final int button_quit=0x7f020032;
        public static final int button_share_facebook=0x7f020033;
        public static final int button_share_mail=0x7f020034;
        public static final int button_share_sms=0x7f020035;
        public static final int button_share_twitter=0x7f020036;
        public static final int button_startfooter=0x7f020037;
        public static final int didyouknow_character01=0x7f020038;
        public static final int endscreen_whitefade=0x7f020039;
        public static final int final_round_character=0x7f02003a;
        public static final int header_category_lives=0x7f02003b;
        public static final int ic_launcher=0x7f02003c;
        public static final int ingame_textbox=0x7f02003d;
        public static final int interstitial_incorrect=0x7f02003e;
        public static final int interstitial_star=0x7f02003f;
        public static final int logo_endscreen=0x7f020040;
        public static final int logo_king_header=0x7f020041;
        public static final int logo_king_startpage_full=0x7f020042;
        public static final int popup_bg=0x7f020043;
        public static final int speed_heat_collage=0x7f020044;
        public static final int star_meter_01_base=0x7f020045;
        public static final int star_meter_02_fill_left=0x7f020046;
        public static final int star_meter_02_fill_right=0x7f020047;
        public static final int star_meter_03_markers=0x7f020048;
        public static final int timer=0x7f020049;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0079;
        public static final int button_about=0x7f0a003d;
        public static final int button_games=0x7f0a003e;
        public static final int button_jobs=0x7f0a003c;
        public static final int button_main=0x7f0a001e;
        public static final int button_menu=0x7f0a0024;
        public static final int button_play=0x7f0a003a;
        public static final int cancelButton=0x7f0a005c;
        public static final int categoriesBackground=0x7f0a0000;
        public static final int categoriesMenuButton=0x7f0a000e;
        public static final int categoriesTextView=0x7f0a0001;
        public static final int categorySpinner=0x7f0a0057;
        public static final int category_button1=0x7f0a0002;
        public static final int category_button2=0x7f0a0004;
        public static final int category_button3=0x7f0a0006;
        public static final int category_button4=0x7f0a0008;
        public static final int category_button5=0x7f0a000a;
        public static final int category_button6=0x7f0a000c;
        public static final int category_king_button1=0x7f0a0003;
        public static final int category_king_button2=0x7f0a0005;
        public static final int category_king_button3=0x7f0a0007;
        public static final int category_king_button4=0x7f0a0009;
        public static final int category_king_button5=0x7f0a000b;
        public static final int category_king_button6=0x7f0a000d;
        public static final int claimBackgroundView=0x7f0a000f;
        public static final int claimBlackView=0x7f0a0063;
        public static final int claimCongrats=0x7f0a0010;
        public static final int claimDetails=0x7f0a0011;
        public static final int claimEditEmail=0x7f0a0015;
        public static final int claimEditName=0x7f0a0013;
        public static final int claimEditPhone=0x7f0a0017;
        public static final int claimEditStudio=0x7f0a0019;
        public static final int claimEmail=0x7f0a0014;
        public static final int claimFailedBackgroundView=0x7f0a001b;
        public static final int claimFailedDetail=0x7f0a001d;
        public static final int claimFailedTitle=0x7f0a001c;
        public static final int claimName=0x7f0a0012;
        public static final int claimPhone=0x7f0a0016;
        public static final int claimStudio=0x7f0a0018;
        public static final int claimSubmit=0x7f0a001a;
        public static final int claimedBackgroundView=0x7f0a001f;
        public static final int claimedDetails=0x7f0a0023;
        public static final int claimedHappens=0x7f0a0022;
        public static final int claimedHeadline=0x7f0a0021;
        public static final int getReadyBackground=0x7f0a0025;
        public static final int getReadyTextView=0x7f0a0026;
        public static final int imageView=0x7f0a0043;
        public static final int imageViewKingLogo=0x7f0a0020;
        public static final int interstitialBackground=0x7f0a0027;
        public static final int interstitialBonusAnswer=0x7f0a0029;
        public static final int interstitialBonusResultDetail=0x7f0a002c;
        public static final int interstitialBonusResultTitle=0x7f0a002a;
        public static final int interstitialBonusTitle=0x7f0a0028;
        public static final int interstitialContinueTextView=0x7f0a0065;
        public static final int interstitialDYKAnswered=0x7f0a0030;
        public static final int interstitialDYKInfo=0x7f0a002e;
        public static final int interstitialDYKProgress=0x7f0a002f;
        public static final int interstitialDYKTitle=0x7f0a002d;
        public static final int interstitialFastInfo=0x7f0a0032;
        public static final int interstitialFastTitle=0x7f0a0031;
        public static final int interstitialQuitButton=0x7f0a0066;
        public static final int interstitialRegularAnswered=0x7f0a0034;
        public static final int interstitialRegularCheer=0x7f0a0035;
        public static final int interstitialRegularProgress=0x7f0a0033;
        public static final int interstitialRegularStar=0x7f0a002b;
        public static final int interstitialSlowInfo=0x7f0a0037;
        public static final int interstitialSlowTitle=0x7f0a0036;
        public static final int jobTextField=0x7f0a005a;
        public static final int loadingTimerView=0x7f0a0064;
        public static final int mainMenuBackground=0x7f0a0038;
        public static final int mainMenuCopyright=0x7f0a003f;
        public static final int mainMenuFirstTextView=0x7f0a0039;
        public static final int mainMenuSecondTextView=0x7f0a003b;
        public static final int nameTextField=0x7f0a0059;
        public static final int popup_fun_layout=0x7f0a006b;
        public static final int popup_fun_no=0x7f0a006e;
        public static final int popup_fun_text=0x7f0a006c;
        public static final int popup_fun_yes=0x7f0a006d;
        public static final int popup_layout=0x7f0a0067;
        public static final int popup_no=0x7f0a006a;
        public static final int popup_ok=0x7f0a006f;
        public static final int popup_report_layout=0x7f0a0070;
        public static final int popup_report_no=0x7f0a0075;
        public static final int popup_report_question_text=0x7f0a0072;
        public static final int popup_report_text=0x7f0a0071;
        public static final int popup_report_yes=0x7f0a0074;
        public static final int popup_text=0x7f0a0068;
        public static final int popup_yes=0x7f0a0069;
        public static final int progressBarLeft=0x7f0a0076;
        public static final int progressBarRight=0x7f0a0077;
        public static final int questionBackgroundView=0x7f0a0040;
        public static final int questionEditTextView=0x7f0a0056;
        public static final int questionTextView=0x7f0a0041;
        public static final int question_answer1=0x7f0a0045;
        public static final int question_answer2=0x7f0a0046;
        public static final int question_answer3=0x7f0a0047;
        public static final int question_answer4=0x7f0a0048;
        public static final int reportSpinner=0x7f0a0073;
        public static final int resultBackground=0x7f0a0049;
        public static final int resultCategory=0x7f0a004b;
        public static final int resultCategoryTitle=0x7f0a004d;
        public static final int resultHeadline=0x7f0a004a;
        public static final int resultKingBackgroundView=0x7f0a004f;
        public static final int resultKingCategory=0x7f0a0051;
        public static final int resultKingHeadline=0x7f0a0050;
        public static final int resultKingJustForFunSpace=0x7f0a0054;
        public static final int resultKingJustForFunTextView=0x7f0a0053;
        public static final int resultKingPercent=0x7f0a0052;
        public static final int resultPercent=0x7f0a004c;
        public static final int resultShare=0x7f0a0078;
        public static final int resultTitle=0x7f0a004e;
        public static final int studioTextField=0x7f0a005b;
        public static final int submitAnswer1=0x7f0a005e;
        public static final int submitAnswer2=0x7f0a005f;
        public static final int submitAnswer3=0x7f0a0060;
        public static final int submitAnswer4=0x7f0a0061;
        public static final int submitButton=0x7f0a005d;
        public static final int submitQuestionBackgroundView=0x7f0a0055;
        public static final int timeSpinner=0x7f0a0058;
        public static final int timerView=0x7f0a0042;
        public static final int userTextView=0x7f0a0044;
        public static final int webView=0x7f0a0062;
    }
    public static final class layout {
        public static final int activity_categories=0x7f030000;
        public static final int activity_claim=0x7f030001;
        public static final int activity_claim_failed=0x7f030002;
        public static final int activity_claimed=0x7f030003;
        public static final int activity_get_ready=0x7f030004;
        public static final int activity_interstitial_bonus=0x7f030005;
        public static final int activity_interstitial_bonus_result=0x7f030006;
        public static final int activity_interstitial_dyk=0x7f030007;
        public static final int activity_interstitial_fast=0x7f030008;
        public static final int activity_interstitial_regular=0x7f030009;
        public static final int activity_interstitial_slow=0x7f03000a;
        public static final int activity_main=0x7f03000b;
        public static final int activity_question=0x7f03000c;
        public static final int activity_result=0x7f03000d;
        public static final int activity_result_king=0x7f03000e;
        public static final int activity_submit_question=0x7f03000f;
        public static final int activity_webview=0x7f030010;
        public static final int black_loading=0x7f030011;
        public static final int endscreen_clouds=0x7f030012;
        public static final int endscreen_green=0x7f030013;
        public static final int interstitial_buttons=0x7f030014;
        public static final int popup=0x7f030015;
        public static final int popup_fun=0x7f030016;
        public static final int popup_ok=0x7f030017;
        public static final int popup_report=0x7f030018;
        public static final int progressbar=0x7f030019;
        public static final int share_buttons=0x7f03001a;
        public static final int spinner_dropdown=0x7f03001b;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int delicious=0x7f040000;
        public static final int divine=0x7f040001;
        public static final int kings_challenge_button=0x7f040002;
        public static final int kings_challenge_correct=0x7f040003;
        public static final int kings_challenge_fanfare=0x7f040004;
        public static final int kings_challenge_music1=0x7f040005;
        public static final int kings_challenge_music2=0x7f040006;
        public static final int kings_challenge_music3=0x7f040007;
        public static final int kings_challenge_time_out01=0x7f040008;
        public static final int kings_challenge_time_out_ring=0x7f040009;
        public static final int kings_challenge_vox_no_2=0x7f04000a;
        public static final int kings_challenge_vox_uh_uh=0x7f04000b;
        public static final int kings_challenge_vox_wrong_1=0x7f04000c;
        public static final int kings_challenge_vox_wrong_2=0x7f04000d;
        public static final int kings_challenge_wrong=0x7f04000e;
        public static final int sugar_crush=0x7f04000f;
        public static final int sweet=0x7f040010;
        public static final int tasty=0x7f040011;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int categories_just_for_fun_text=0x7f070002;
        public static final int categories_menu=0x7f070003;
        public static final int categories_text=0x7f070004;
        public static final int claim_congrats=0x7f070005;
        public static final int claim_details=0x7f070006;
        public static final int claim_email=0x7f070007;
        public static final int claim_failed_detail=0x7f070008;
        public static final int claim_failed_title=0x7f070009;
        public static final int claim_name=0x7f07000a;
        public static final int claim_phone=0x7f07000b;
        public static final int claim_studio=0x7f07000c;
        public static final int claim_submit=0x7f07000d;
        public static final int claimed_details=0x7f07000e;
        public static final int claimed_happens=0x7f07000f;
        public static final int claimed_headline=0x7f070010;
        public static final int claimed_menu=0x7f070011;
        public static final int get_ready_text=0x7f070012;
        public static final int interstitial_answered=0x7f070013;
        public static final int interstitial_bonus_answer=0x7f070014;
        public static final int interstitial_bonus_info=0x7f070015;
        public static final int interstitial_bonus_result_detail=0x7f070016;
        public static final int interstitial_bonus_result_title=0x7f070017;
        public static final int interstitial_bonus_title=0x7f070018;
        public static final int interstitial_cheer=0x7f070019;
        public static final int interstitial_continue=0x7f07001a;
        public static final int interstitial_dyk_info=0x7f07001b;
        public static final int interstitial_dyk_title=0x7f07001c;
        public static final int interstitial_fast_info=0x7f07001d;
        public static final int interstitial_fast_title=0x7f07001e;
        public static final int interstitial_headline=0x7f07001f;
        public static final int interstitial_progress=0x7f070020;
        public static final int interstitial_quit=0x7f070021;
        public static final int interstitial_report=0x7f070022;
        public static final int interstitial_report_thank_you=0x7f070023;
        public static final int interstitial_slow_info=0x7f070024;
        public static final int interstitial_slow_title=0x7f070025;
        public static final int main_menu_about=0x7f070026;
        public static final int main_menu_copyright=0x7f070027;
        public static final int main_menu_games=0x7f070028;
        public static final int main_menu_jobs=0x7f070029;
        public static final int main_menu_play=0x7f07002a;
        public static final int main_menu_submit=0x7f07002b;
        public static final int main_menu_text1=0x7f07002c;
        public static final int main_menu_text2=0x7f07002d;
        public static final int none=0x7f07002e;
        public static final int popup_fun_text=0x7f07002f;
        public static final int popup_ok=0x7f070030;
        public static final int popup_red=0x7f070031;
        public static final int popup_report_button_cancel=0x7f070032;
        public static final int popup_report_button_report=0x7f070033;
        public static final int popup_report_question_text=0x7f070034;
        public static final int popup_report_text=0x7f070035;
        public static final int popup_text=0x7f070036;
        public static final int popup_yes=0x7f070037;
        public static final int result_category=0x7f070038;
        public static final int result_claim=0x7f070039;
        public static final int result_headline=0x7f07003a;
        public static final int result_just_for_fun_category=0x7f07003b;
        public static final int result_king_claim=0x7f07003c;
        public static final int result_king_main=0x7f07003d;
        public static final int result_main=0x7f07003e;
        public static final int result_percent=0x7f07003f;
        public static final int result_play=0x7f070040;
        public static final int result_share=0x7f070041;
        public static final int result_title=0x7f070042;
        public static final int submit_answer1=0x7f070043;
        public static final int submit_answer2=0x7f070044;
        public static final int submit_answer3=0x7f070045;
        public static final int submit_answer4=0x7f070046;
        public static final int submit_cancel=0x7f070047;
        public static final int submit_category=0x7f070048;
        public static final int submit_job=0x7f070049;
        public static final int submit_name=0x7f07004a;
        public static final int submit_question=0x7f07004b;
        public static final int submit_studio=0x7f07004c;
        public static final int submit_submit=0x7f07004d;
        public static final int submit_time=0x7f07004e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    /**
     * Attributes that can be used with a com_king_kingchallenge_util_PulsatingButton.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #com_king_kingchallenge_util_PulsatingButton_always_pulsating com.king.kingchallenge:always_pulsating}</code></td><td></td></tr>
     * <tr><td><code>{@link #com_king_kingchallenge_util_PulsatingButton_never_pulsate com.king.kingchallenge:never_pulsate}</code></td><td></td></tr>
     * </table>
     * @see #com_king_kingchallenge_util_PulsatingButton_always_pulsating
     * @see #com_king_kingchallenge_util_PulsatingButton_never_pulsate
     */
    public static final class styleable {
        /** Index of always_pulsating in com_king_kingchallenge_util_PulsatingButton. */
        public static final int com_king_kingchallenge_util_PulsatingButton_always_pulsating = 0;
        /** Index of never_pulsate in com_king_kingchallenge_util_PulsatingButton. */
        public static final int com_king_kingchallenge_util_PulsatingButton_never_pulsate = 1;
        /** Attributes that can be used with a com_king_kingchallenge_util_PulsatingButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_king_kingchallenge_util_PulsatingButton_always_pulsating com.king.kingchallenge:always_pulsating}</code></td><td></td></tr>
           <tr><td><code>{@link #com_king_kingchallenge_util_PulsatingButton_never_pulsate com.king.kingchallenge:never_pulsate}</code></td><td></td></tr>
           </table>
           @see #com_king_kingchallenge_util_PulsatingButton_always_pulsating
           @see #com_king_kingchallenge_util_PulsatingButton_never_pulsate
         */
        public static final int[] com_king_kingchallenge_util_PulsatingButton = {
            0x7f010000, 0x7f010001
        };
    };
}
