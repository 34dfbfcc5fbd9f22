package com.telnebex.app;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int slide_in_up = 2130772012;
    }

    public static final class color {
        private color() {}

        public static int accent = 2131034137;
        public static int action_call = 2131034140;
        public static int action_chat = 2131034141;
        public static int avatar_background = 2131034144;
        public static int background = 2131034145;
        public static int bg_surface_variant = 2131034150;
        public static int black = 2131034151;
        public static int border_color = 2131034152;
        public static int brand_avocado = 2131034153;
        public static int brand_bg_soft = 2131034154;
        public static int brand_card_white = 2131034155;
        public static int brand_emerald_dark = 2131034156;
        public static int brand_emerald_royal = 2131034157;
        public static int brand_gold = 2131034158;
        public static int brand_gold_dark = 2131034159;
        public static int brand_orange = 2131034160;
        public static int brand_purple = 2131034161;
        public static int brand_ripple = 2131034162;
        public static int brand_status_online = 2131034163;
        public static int brand_true_red = 2131034164;
        public static int brand_true_red_dark = 2131034165;
        public static int call_accept = 2131034174;
        public static int call_reject = 2131034177;
        public static int card_shadow = 2131034178;
        public static int color4 = 2131034183;
        public static int colorAccent = 2131034184;
        public static int colorPrimary = 2131034185;
        public static int colorPrimaryDark = 2131034186;
        public static int divider = 2131034240;
        public static int divider_cream = 2131034241;
        public static int divider_gold = 2131034242;
        public static int error = 2131034243;
        public static int error_red = 2131034246;
        public static int galaxy_blue = 2131034249;
        public static int gradient_center = 2131034250;
        public static int gradient_end = 2131034251;
        public static int gradient_start = 2131034252;
        public static int kuber_gold = 2131034255;
        public static int luxury_gold = 2131034256;
        public static int marketplace_bg = 2131034692;
        public static int marketplace_red = 2131034693;
        public static int marketplace_yellow = 2131034694;
        public static int milk_white = 2131034859;
        public static int muted_gold = 2131034915;
        public static int nebula_blue = 2131034916;
        public static int nebula_purple = 2131034917;
        public static int neuro_indigo = 2131034918;
        public static int on_background = 2131034921;
        public static int on_error = 2131034922;
        public static int on_primary = 2131034923;
        public static int on_secondary = 2131034924;
        public static int on_surface = 2131034925;
        public static int peacock_green = 2131034926;
        public static int peacock_teal = 2131034927;
        public static int primary = 2131034928;
        public static int primary_variant = 2131034937;
        public static int purple_200 = 2131034938;
        public static int purple_500 = 2131034939;
        public static int purple_700 = 2131034940;
        public static int royal_gold = 2131034943;
        public static int royal_midnight_blue = 2131034944;
        public static int sacred_emerald_glow = 2131034945;
        public static int secondary = 2131034946;
        public static int secondary_variant = 2131034951;
        public static int soft_ivory = 2131034952;
        public static int starlight_white = 2131034953;
        public static int status_busy = 2131034954;
        public static int status_green = 2131034955;
        public static int status_online = 2131034956;
        public static int status_red = 2131034957;
        public static int support_blue = 2131034958;
        public static int surface = 2131034959;
        public static int surface_border = 2131034960;
        public static int teal_200 = 2131034967;
        public static int teal_700 = 2131034968;
        public static int text_muted = 2131034969;
        public static int text_on_card = 2131034970;
        public static int text_on_primary = 2131034971;
        public static int text_on_red = 2131034972;
        public static int text_primary = 2131034973;
        public static int text_secondary = 2131034974;
        public static int text_white = 2131034975;
        public static int void_black = 2131034980;
        public static int white = 2131034981;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon_final = 2131165303;
        public static int app_logo = 2131165304;
        public static int banner_offer_1 = 2131165307;
        public static int banner_offer_2 = 2131165308;
        public static int banner_offer_3 = 2131165309;
        public static int banner_offer_4 = 2131165310;
        public static int bg_button_primary = 2131165311;
        public static int bg_button_secondary = 2131165312;
        public static int bg_card_premium = 2131165313;
        public static int bg_chat_bubble_received = 2131165314;
        public static int bg_chat_bubble_sent = 2131165315;
        public static int bg_circle_soft = 2131165316;
        public static int bg_gradient_header = 2131165317;
        public static int bg_gradient_header_dark = 2131165318;
        public static int bg_input_rounded = 2131165319;
        public static int bg_ring_green = 2131165320;
        public static int bg_rounded_sheet_top = 2131165321;
        public static int bg_status_online = 2131165322;
        public static int btn_audio_bg = 2131165323;
        public static int btn_chat_bg = 2131165324;
        public static int btn_rounded_action = 2131165333;
        public static int btn_rounded_action_green = 2131165334;
        public static int btn_rounded_action_orange = 2131165335;
        public static int btn_rounded_action_red = 2131165336;
        public static int btn_video_bg = 2131165337;
        public static int circle_avatar_placeholder = 2131165338;
        public static int circle_bg = 2131165339;
        public static int circle_bg_light_green = 2131165340;
        public static int circle_button_accept = 2131165341;
        public static int circle_button_reject = 2131165342;
        public static int ic_academy = 2131165369;
        public static int ic_back = 2131165371;
        public static int ic_call_white = 2131165378;
        public static int ic_chart = 2131165379;
        public static int ic_check = 2131165380;
        public static int ic_daily_horoscope = 2131165383;
        public static int ic_double_check = 2131165384;
        public static int ic_double_check_blue = 2131165385;
        public static int ic_edit = 2131165386;
        public static int ic_free_kundali = 2131165387;
        public static int ic_free_services = 2131165388;
        public static int ic_match = 2131165393;
        public static int ic_person_placeholder = 2131165398;
        public static int ic_rasi_1 = 2131165399;
        public static int ic_rasi_10 = 2131165400;
        public static int ic_rasi_11 = 2131165401;
        public static int ic_rasi_12 = 2131165402;
        public static int ic_rasi_2 = 2131165403;
        public static int ic_rasi_3 = 2131165404;
        public static int ic_rasi_4 = 2131165405;
        public static int ic_rasi_5 = 2131165406;
        public static int ic_rasi_6 = 2131165407;
        public static int ic_rasi_7 = 2131165408;
        public static int ic_rasi_8 = 2131165409;
        public static int ic_rasi_9 = 2131165410;
        public static int ic_rasi_aquarius_premium = 2131165411;
        public static int ic_rasi_aries_premium = 2131165412;
        public static int ic_rasi_cancer_premium = 2131165413;
        public static int ic_rasi_cancer_premium_copy = 2131165414;
        public static int ic_rasi_capricorn_premium = 2131165415;
        public static int ic_rasi_capricorn_premium_copy = 2131165416;
        public static int ic_rasi_gemini_premium = 2131165417;
        public static int ic_rasi_gemini_premium_copy = 2131165418;
        public static int ic_rasi_leo_premium = 2131165419;
        public static int ic_rasi_libra_premium = 2131165420;
        public static int ic_rasi_libra_premium_copy = 2131165421;
        public static int ic_rasi_pisces_premium = 2131165422;
        public static int ic_rasi_pisces_premium_copy = 2131165423;
        public static int ic_rasi_sagittarius_premium = 2131165424;
        public static int ic_rasi_scorpio_premium = 2131165425;
        public static int ic_rasi_taurus_premium = 2131165426;
        public static int ic_rasi_taurus_premium_copy = 2131165427;
        public static int ic_rasi_virgo_premium = 2131165428;
        public static int ic_star_filled = 2131165430;
        public static int ic_video_white = 2131165431;
        public static int logo_mayil = 2131165433;
        public static int logo_premium = 2131165434;
        public static int rounded_button_bg = 2131165507;
        public static int rounded_button_red = 2131165508;
        public static int status_offline = 2131165509;
        public static int status_online = 2131165510;
        public static int wallet_bg = 2131165514;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131755036;
        public static int applied = 2131755038;
        public static int apply = 2131755039;
        public static int enter_amount = 2131755080;
        public static int enter_valid_amount = 2131755081;
        public static int gcm_defaultSenderId = 2131755088;
        public static int google_api_key = 2131755089;
        public static int google_app_id = 2131755090;
        public static int google_crash_reporting_api_key = 2131755091;
        public static int google_storage_bucket = 2131755092;
        public static int invest_now = 2131755097;
        public static int pay_amount = 2131755265;
        public static int payment_status = 2131755267;
        public static int project_id = 2131755268;
        public static int prosperity_account = 2131755269;
        public static int recent_transactions = 2131755272;
        public static int recharge_wallet = 2131755273;
        public static int total_balance = 2131755287;
        public static int trust_bank_grade = 2131755288;
        public static int trust_rbi_verified = 2131755289;
        public static int trust_secure_payment = 2131755290;
        public static int valid_user = 2131755291;
        public static int wallet_recharge = 2131755292;
        public static int wallet_title = 2131755293;
        public static int you_pay = 2131755295;
    }

    public static final class style {
        private style() {}

        public static int ButtonStyle_Primary = 2131820831;
        public static int CardStyle = 2131820832;
        public static int InputStyle = 2131820840;
        public static int TextStyle_Header = 2131821074;
        public static int TextStyle_SubHeader = 2131821075;
        public static int Theme_FCMCallApp = 2131821104;
        public static int Theme_FCMCallApp_Cosmic = 2131821105;
        public static int Theme_FCMCallApp_Forest = 2131821106;
        public static int Theme_FCMCallApp_FullScreen = 2131821107;
        public static int Theme_FCMCallApp_Lunar = 2131821108;
        public static int Theme_FCMCallApp_Luxury = 2131821109;
        public static int Theme_FCMCallApp_Midnight = 2131821110;
        public static int Theme_FCMCallApp_Mystic = 2131821111;
        public static int Theme_FCMCallApp_Ocean = 2131821112;
        public static int Theme_FCMCallApp_Royal = 2131821113;
        public static int Theme_FCMCallApp_Solar = 2131821114;
        public static int Theme_FCMCallApp_Vedic = 2131821115;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 2131951616;
        public static int network_security_config = 2131951618;
    }
}
